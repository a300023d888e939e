package app.entity

import app.dashboard.TradingDesk
import app.ui.components.AppComponents

/** A signed change in percent, as the rest of the app prints it ([AppComponents.formatPercentChange]). */
internal fun TradingDesk.Companion.formatPercentChange(value: Double): String =
    AppComponents.formatPercentChange(value)
