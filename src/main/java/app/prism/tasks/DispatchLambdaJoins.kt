package app.prism.tasks

import app.dashboard.AlertCondition
import app.dashboard.CaseFile
import app.dashboard.TradingDesk

/*
 * The app members that `DispatchLambda.kt` calls under other names than the ones its classes hold.
 */

/** The desk's one-line summary ([TradingDesk.summary]), called as a function. */
fun TradingDesk.summary(): String = summary

/** The case's title ([CaseFile.title]), called as a function. */
fun CaseFile.title(): String = title

/** The condition with [threshold] as its value: a condition's threshold is its [AlertCondition.value]. */
fun AlertCondition.copy(threshold: Double?): AlertCondition = copy(value = threshold)
