package app.core

/** A halt of the trading bot as the desk's confirm step holds it: the [app.dashboard.BotAction] picked. */
typealias Halt = app.dashboard.BotAction
