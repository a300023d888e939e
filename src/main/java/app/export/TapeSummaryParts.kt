package app.export

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import app.dashboard.Tape
import app.dashboard.TapeEntry
import app.dashboard.TapeKind
import app.ui.Palette
import app.ui.Spacing
import app.ui.TabularTextStyles
import java.time.Instant

// The Tape's pieces that its screen names and no other file holds.

/**
 * The top panel of the Tape: how many entries there are and since when, then each kind that
 * occurs with its count, in [colorFor]'s stripe colour.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun SignInScreenContent(
    byKind: Map<TapeKind, Int>,
    tape: Tape,
    now: Instant,
    scheme: Palette,
    entries: List<TapeEntry>,
) {
    Column(
        Modifier.padding(horizontal = Spacing.cardHorizontal, vertical = Spacing.cardVertical),
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
    ) {
        val since = tape.since
        Text(
            if (since == null) "${entries.size} on the tape"
            else "${entries.size} on the tape since ${formatTime(since)}, ${timeAgo(since, now)}",
            color = scheme.ink,
            style = TabularTextStyles.captionStyle,
        )
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
            verticalArrangement = Arrangement.spacedBy(Spacing.xsmall),
        ) {
            byKind.forEach { (kind, count) ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.xsmall),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        Modifier
                            .size(8.dp)
                            .background(colorFor(kind), CircleShape)
                            .clearAndSetSemantics { },
                    )
                    Text("$count ${describeKind(kind, count)}", color = scheme.inkSoft, style = TabularTextStyles.captionStyle)
                }
            }
        }
    }
}

/** How long before [now] [time] was, as the rows show it. */
internal fun timeAgo(time: Instant, now: Instant): String = app.view.formatTime(time, now)

/** A plain text link that runs [onClick]. */
@Composable
internal fun PerformBackAction(label: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(label) }
}
