package app.rewind

import java.time.Instant

/** A board as it was read: when, from which source, and whether its liquidity was estimated ([app.board.ReadThenFacts]). */
class RewindSnapshot(val readAt: Instant?, val source: String?, val liquidityEstimated: Boolean)
