package app.dashboard

/** A screen's matched row, as a token read keeps it: one thing with [ScreenMatch]. */
typealias MarketMatch = ScreenMatch
