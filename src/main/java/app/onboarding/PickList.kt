package app.onboarding

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import app.theme.PrismType
import app.theme.prismColors
import app.ui.Spacing

/**
 * The watch step's rows: each token toggles its key in [WelcomeState.picks]; a picked row shows its
 * price in [accent].
 */
@Composable
internal fun PickList(
    rows: List<WelcomeToken>,
    state: WelcomeState,
    format: Any?,
    onToggle: (String) -> Unit,
    accent: Color,
) {
    Column(Modifier.fillMaxWidth()) {
        rows.forEachIndexed { index, token ->
            val selected = state.picks.contains(token.key())
            // A divider goes between rows only, never above the first.
            if (index > 0) HorizontalDivider(color = prismColors.track)
            val source = remember { MutableInteractionSource() }
            Row(
                Modifier
                    .fillMaxWidth()
                    .toggleable(
                        value = selected,
                        interactionSource = source,
                        indication = null,
                        role = Role.Checkbox,
                        onValueChange = { onToggle(token.key()) },
                    )
                    .semantics { this.selected = selected }
                    .padding(vertical = Spacing.sm),
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(token.symbol, color = if (selected) accent else prismColors.text, style = PrismType.lead)
                Text(token.name, Modifier.weight(1f), color = prismColors.textMuted, style = PrismType.note, maxLines = 1)
                TokenRowContent(token, selected, if (selected) accent else prismColors.textMuted)
            }
        }
    }
}
