package app.rewind

import com.ixrerio.world.data.rewind.RewindMark

/** A stored reading's mark, as the board's detents read it: one thing with [RewindMark]. */
typealias TimedRecord = RewindMark
