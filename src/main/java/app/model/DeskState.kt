package app.model

/** The trading desk as the desk's list reads it. */
typealias DeskState = app.dashboard.TradingDesk
