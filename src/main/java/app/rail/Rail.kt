package app.rail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.Strokes
import app.ui.TabularTextStyles

/** The hairline between a rail card's rows. */
@Composable
fun RailDivider() {
    HorizontalDivider(thickness = Strokes.hairline, color = RoomTheme.currentScheme().divider)
}

/** One row of a rail card: [leading], the title over its [meta], [trailing]; a tap runs [onClick]. */
@Composable
fun RailRow(
    title: String,
    meta: String?,
    leading: @Composable () -> Unit,
    trailing: @Composable () -> Unit,
    onClick: () -> Unit,
    contentDescription: String,
    showDivider: Boolean,
) {
    val scheme = RoomTheme.currentScheme()
    Column {
        if (showDivider) RailDivider()
        Row(
            Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .clickable(onClickLabel = contentDescription, onClick = onClick)
                .semantics(mergeDescendants = true) { this.contentDescription = contentDescription }
                .padding(horizontal = Spacing.edge, vertical = Spacing.small),
            horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leading()
            Column(Modifier.weight(1f)) {
                Text(title, color = scheme.textPrimary, style = TabularTextStyles.captionStyle, maxLines = 1)
                if (meta != null) Text(meta, color = scheme.textMuted, style = TabularTextStyles.captionStyle, maxLines = 1)
            }
            trailing()
        }
    }
}
