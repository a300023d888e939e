/*
 * Bundles many two-argument callbacks into one function type selected by opcode. Opcode 0 is the
 * fold step that joins context elements into a comma-separated string. The Composer opcodes and
 * the fallback render one fixed composable through compose. The remaining opcodes build a string
 * key for the item passed as the second argument, sometimes adding an Int position passed as the
 * first.
 */
package app.coroutine

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.main.NotificationUi
import app.main.UnlockScreenPreview
import app.main.LockBadge
import app.main.BrandHeader
import app.mapping.DataStatusLegend
import app.board.BoardObservation
import app.board.BoardScreen
import app.dashboard.AlertRule
import app.dashboard.CaseFile
import app.dashboard.CaseNote
import app.dashboard.InvestigationSignal
import app.dashboard.MarketAsset
import app.dashboard.ScreenMatch
import app.dashboard.SentinelEvent
import app.dashboard.TapeEntry
import app.dashboard.WatchTarget
import app.rewind.StoredBoardRow
import app.scanner.cleanTextSection
import app.scanner.passwordSection
import app.scanner.positionPlannerSection
import app.scanner.sha256Section
import app.scanner.toolBackground
import app.scanner.unitConverterSection
import app.desk.FuturesDeskScreen
import app.ui.compose
import kotlin.coroutines.CoroutineContext

internal class MultiFunction(private val opcode: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (opcode) {
        // Example: folding A then B gives A, then A, B; the length check keeps a leading comma
        // out.
        0 -> { val acc = p1 as String; val element = p2 as CoroutineContext.Element; if (acc.length == 0) element.toString() else "$acc, $element" }
        1 -> compose(p1 as Composer) { UnlockScreenPreview() }
        2 -> compose(p1 as Composer) { BrandHeader() }
        3 -> compose(p1 as Composer) { LockBadge() }
        4 -> compose(p1 as Composer) { NotificationUi(Modifier) }
        5 -> compose(p1 as Composer) { NotificationUi(Modifier) }
        6 -> compose(p1 as Composer) { DataStatusLegend() }
        7 -> compose(p1 as Composer) { BoardObservation() }
        8 -> compose(p1 as Composer) { BoardObservation() }
        9 -> compose(p1 as Composer) { BoardScreen() }
        // Prefixes keep keys of different item kinds apart, so a MarketAsset with slug btc gives
        // row-btc while a ScreenMatch for it gives screen-btc.
        10 -> { val asset = p2 as MarketAsset; "row-${asset.slug}" }
        11 -> { val row = p2 as StoredBoardRow; "stored-${row.key}" }
        12 -> { val match = p2 as ScreenMatch; "screen-${match.asset.slug}" }
        13 -> { val note = p2 as CaseNote; note.id }
        // The position is part of the key, so two signals labelled x at positions 2 and 5 get
        // signal-2-x and signal-5-x.
        14 -> { val i = p1 as Int; val signal = p2 as InvestigationSignal; "signal-$i-${signal.label}" }
        15 -> { val i = p1 as Int; "token-evidence-$i" }
        16 -> { val file = p2 as CaseFile; file.id }
        17 -> compose(p1 as Composer) { unitConverterSection() }
        18 -> compose(p1 as Composer) { positionPlannerSection() }
        19 -> compose(p1 as Composer) { passwordSection() }
        20 -> compose(p1 as Composer) { toolBackground() }
        21 -> compose(p1 as Composer) { sha256Section() }
        22 -> compose(p1 as Composer) { cleanTextSection() }
        23 -> { val event = p2 as SentinelEvent; event.id }
        24 -> { val target = p2 as WatchTarget; target.id }
        25 -> { val rule = p2 as AlertRule; rule.id }
        26 -> { val entry = p2 as TapeEntry; "entry-${entry.id}" }
        27 -> { val cleared = p2 as TapeEntry; "cleared-${cleared.id}" }
        else -> compose(p1 as Composer) { FuturesDeskScreen() }
    }

    constructor(opcode: Int, p1: Int) : this(p1)
}
