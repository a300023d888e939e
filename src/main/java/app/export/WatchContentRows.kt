@file:JvmName("WatchContent")
@file:JvmMultifileClass

package app.export

import androidx.compose.runtime.Composer
import app.dashboard.TapeEntry
import app.market2.TwoWayAction
import app.theme.PanelStyle
import app.ui.compose
import java.time.Instant

/**
 * [ChangeRow] for callers in compiled form, under the name they call it by; its recomposition runs
 * [TwoWayAction].
 */
@Suppress("UNCHECKED_CAST")
fun changeRow(entry: TapeEntry, now: Instant, style: PanelStyle, pendingHighlight: Boolean, onOpen: () -> Unit, composer: Composer, changed: Int) {
    val restart = composer.startRestartGroup(-640255394)
    compose(restart) { ChangeRow(entry, now, style, pendingHighlight, onOpen) }
    restart.endRestartGroup()?.updateScope(TwoWayAction(entry, now, style, pendingHighlight, onOpen, changed) as (Composer, Int) -> Unit)
}

/** [WatchListScreen] for callers in compiled form (BoardEffectLambda's other kinds). */
@Suppress("UNUSED_PARAMETER")
fun WatchListScreen(
    onOpen: (TapeEntry) -> Unit,
    modifier: androidx.compose.ui.Modifier,
    vm: app.alerts.AlertsViewModel,
    onBack: () -> Unit,
    onOpenRules: (() -> Unit)?,
    composer: Composer,
    changed: Int,
) = compose(composer) { WatchListScreen(onOpen, modifier, vm, onBack, onOpenRules) }
