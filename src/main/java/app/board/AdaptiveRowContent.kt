/*
 * Chooses whether CaseActionsContent sits in a weighted Row or a full-width Column, based on the
 * maxWidth of the enclosing BoxWithConstraints. It passes the choice to the content as byIssue,
 * along with a wide flag.
 */
package app.board

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.cards.minCardWidth
import app.state.BoardViewModel
import app.ui.CommitEventSink
import app.ui.Dimens
import app.ui.Spacing

@Composable
fun BoxWithConstraintsScope.AdaptiveRowContent(
    itemWidth: Dp,
    viewModel: BoardViewModel,
    feedback: CommitEventSink,
    onReport: () -> Unit,
    onWatch: () -> Unit,
    onOpen: () -> Unit,
) {
    val availableWidth = maxWidth
    val gap = Spacing.medium
    // Width of one column when three columns share the row.
    val perRow = (availableWidth - gap * 2) / 3
    // byIssue is true when a third of the row, after two gaps, is at least
    // minCardWidth(itemWidth). For example, 360.dp with a 12.dp gap gives (360 − 24) / 3 = 112.dp
    // per column.
    val byIssue = perRow >= minCardWidth(itemWidth)
    // A stacked layout is always wide. A side-by-side layout is wide only if its column also fits
    // Dimens.leading + gap + itemWidth + 32.dp.
    val wide = !byIssue || perRow >= Dimens.leading + gap + (itemWidth + 28.dp) + 4.dp
    // Both branches render this same lambda and differ only in the modifier they hand it.
    val content: @Composable (Modifier) -> Unit = { modifier ->
        CaseActionsContent(modifier, wide, viewModel, byIssue, feedback, onReport, onWatch, onOpen)
    }
    if (byIssue) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(gap)) {
            content(Modifier.weight(1f))
        }
    } else {
        Column(Modifier.fillMaxWidth()) {
            content(Modifier.fillMaxWidth())
        }
    }
}
