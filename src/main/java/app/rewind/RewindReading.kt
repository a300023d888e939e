package app.rewind

import app.dashboard.MarketAsset
import com.ixrerio.world.data.rewind.RewindMark

/** One reading: its [mark] plus the [assets] in it. */
data class RewindReading(val mark: RewindMark, val assets: List<MarketAsset>)
