/*
 * Pairs one captured target with a kind and, when invoked with two arguments, either draws that
 * target or runs a lookup. Drawing kinds cast the first argument to Composer and pass the target
 * to a screen composable with updateChangedFlags(1), or with 7 for kinds 6 and 9. Kind 10 and any
 * unmatched kind draw price stats for a WatchEntry.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.market

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import app.dashboard.CaseFile
import app.dashboard.PriceCheck
import app.dashboard.RiskGuard
import app.dashboard.UserSession
import app.dashboard.WatchEntry
import app.desk.FuturesDeskScreen
import app.device.OpenSourceSection
import app.device.SecuritySection
import app.device.SettingsPanel
import app.entity.ClaimMark
import app.entity.LabelScreens
import app.export.WatchRowComposables
import app.main.ReadingViewModel
import kotlin.jvm.functions.Function1

class ScopedActionInvoker(val kind: Int, val target: Any?) : (Any?, Any?) -> Any? {
    // The first argument is not used.
    constructor(ignored: Int, kind: Int, target: Any?) : this(kind, target)

    override fun invoke(a: Any?, b: Any?): Any? = when (kind) {
        0 -> showEmptyCases(target as ReceiverActionAdapter, a as Composer, updateChangedFlags(1))
        1 -> showSecondSourceNote(target as PriceCheck, a as Composer, updateChangedFlags(1))
        // Reads the state's current list and returns the id of the first case whose chain equals a
        // exactly and whose target equals b ignoring case, or null.
        2 -> (target as State<List<CaseFile>>).value.firstOrNull { it.chain == a as String && it.target.equals(b as String, true) }?.id
        3 -> LabelScreens.showAppBar(target as ClaimMark, a as Composer, updateChangedFlags(1))
        // Finds the first character from the array at or after index b; for example, "ab-c" with
        // ['-'] from 0 gives (2, 1).
        4 -> (a as CharSequence).indexOfAny(target as CharArray, b as Int, false).takeIf { it >= 0 }?.let { it to 1 }
        5 -> FuturesDeskScreen.showGuardRow(target as RiskGuard, a as Composer, updateChangedFlags(1))
        6 -> FuturesDeskScreen.showPaddedContent(target as D0.g_2, a as Composer, updateChangedFlags(7))
        7 -> SettingsPanel(target as UserSession, a as Composer, updateChangedFlags(1))
        8 -> SecuritySection(target as ReadingViewModel, a as Composer, updateChangedFlags(1))
        9 -> OpenSourceSection(target as Function1<Any?, Any?>, a as Composer, updateChangedFlags(7))
        else -> WatchRowComposables.renderPriceStats(target as WatchEntry, a as Composer, updateChangedFlags(1))
    }
}
