package app.cases

import androidx.compose.runtime.Composable
import app.model.CaseSummary
import app.rail.RailRow
import app.time.formatRelative
import java.time.Instant

/** A case in a rail card: its title, over its target and when it last changed; a tap opens it. */
@Composable
fun CaseRow(case: CaseSummary, now: Instant, showDivider: Boolean, onClick: () -> Unit) {
    RailRow(
        title = case.title,
        meta = case.shortTarget + " \u00b7 " + formatRelative(case.updatedAt, now),
        leading = {},
        trailing = {},
        onClick = onClick,
        contentDescription = "Open case " + case.title,
        showDivider = showDivider,
    )
}
