package app.rewind

import com.ixrerio.world.data.rewind.RewindMark

/** One reading: its [mark] plus the [assets] in it. */
data class RewindReading(val mark: RewindMark, val assets: ArrayList<RewindAsset>)
