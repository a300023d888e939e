package app.board

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.dashboard.MarketAsset
import app.ui.CommitEventSink

/**
 * The row's Watch, Case and Open actions, as AdaptiveRowContent lays them out: each takes
 * [modifier]; with [inRow] they share one row, else each fills the width.
 */
@Composable
fun CaseActionsContent(
    modifier: Modifier,
    showIcons: Boolean,
    item: MarketAsset,
    inRow: Boolean,
    feedback: CommitEventSink,
    onWatch: () -> Unit,
    onOpenCase: () -> Unit,
    onOpen: () -> Unit,
) = CaseActionsContent(showIcons, item, inRow, feedback, onWatch, onOpenCase, onOpen)(modifier, currentComposer, 0)
