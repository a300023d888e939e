package app.rewind

import app.dashboard.MarketAsset

/** The board a reading gives, before the board's scope, filters and search pick rows from it. */
data class ScopedBoard(val items: List<MarketAsset>)
