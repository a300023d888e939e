package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.board.formatMarkTime
import app.quote.ProvenanceCard
import app.ui.RoomTheme
import app.ui.TabularTextStyles
import java.time.Instant
import java.time.ZoneId

/** One of the board's criteria chips: [label], selected or not, toggled by a tap. */
@Composable
fun CriteriaChip(label: String, selected: Boolean, onClick: () -> Unit) = StatusChip(label, selected, onClick)

/**
 * A fact shown quietly: [label], [value] as [format] words it, its [basis] when given, and when the
 * value was read, against [now].
 */
@Composable
fun <T> QuietFact(
    label: String,
    value: ProvenanceCard<T>,
    format: (T) -> String,
    modifier: Modifier = Modifier,
    basis: String? = null,
    now: Instant,
) {
    val colors = RoomTheme.LocalRoomColors.current
    Column(modifier) {
        Text(label, color = colors.muted, style = TabularTextStyles.label)
        Text(format(value.value), color = colors.text)
        if (basis != null) Text(basis, color = colors.muted, style = TabularTextStyles.label)
        val readAt = value.readAt
        if (readAt != null) Text("read " + formatMarkTime(readAt, now, ZoneId.systemDefault()), color = colors.muted, style = TabularTextStyles.label)
    }
}
