package app.domain.model

import app.dashboard.MarketScreen

/** A screen's outcome as the board lists it: one thing with [MarketScreen]. */
typealias ScreenResult = MarketScreen
