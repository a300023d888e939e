package app.rewind

import app.dashboard.MarketAsset

/** A board row a welcome step offers ([MarketAsset]). */
typealias BoardAsset = MarketAsset

/** One frame of the rewind scrub ([RewindDetent]). */
typealias RewindFrame = RewindDetent
