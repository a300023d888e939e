package app.market

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dashboard.CaseFile
import app.dashboard.HistoryEntry
import app.layout.BoxPosition
import app.layout.StackPosition
import app.mapping.cardPosition
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import app.ui.compose
import app.ui.components.ListItem
import java.time.Instant

/*
 * The rows SignalListContent draws in compiled form: a case file (mode 0) and a history entry (mode 2).
 */

/** A saved case as a row at [position] in its card stack; tapping it runs [onClick]. */
@Suppress("UNUSED_PARAMETER")
fun CaseFileRow(caseFile: CaseFile, now: Instant, position: BoxPosition, onClick: Function0<*>, composer: Composer, changed: Int) =
    compose(composer) {
        ListItem(
            label = (if (caseFile.starred) "\u2605 " else "") + caseFile.title,
            modifier = Modifier.cardPosition(position),
            subtitle = listOfNotNull(caseFile.chain, caseFile.shortTarget, components.formatAgo(caseFile.updatedAt, now)).joinToString(" \u00b7 "),
            onClick = { onClick() },
            clickLabel = "Open the case",
        )
    }

/** A history entry as a row at [position]; tapping it runs [onClick]. */
@Suppress("UNUSED_PARAMETER")
fun HistoryRow(entry: HistoryEntry, now: Instant, position: StackPosition, hasAbove: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) =
    compose(composer) {
        Text(
            entry.toString(),
            Modifier.cardPosition(position).clickable { onClick() }.padding(Spacing.medium),
            color = RoomTheme.colors.textPrimary,
            style = TypeScale.body,
        )
    }
