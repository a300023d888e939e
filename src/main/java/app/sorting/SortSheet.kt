package app.sorting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.compose

/** How board rows are ordered, as the sort sheet lists them. */
typealias SortMode = app.board.SortMode

/** The sort sheet's rows. */
object SortSheet {
    /**
     * One choice: [label] with a radio mark, [selected] marked; a tap anywhere on the row runs
     * [onClick]. Compiled form, for callers that hold a [composer].
     */
    @Suppress("UNUSED_PARAMETER")
    fun choiceRow(label: String, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) = compose(composer) {
        Row(
            Modifier.fillMaxWidth()
                .selectable(selected = selected, onClick = onClick, role = Role.RadioButton)
                .padding(horizontal = Spacing.lg, vertical = Spacing.sm),
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(selected = selected, onClick = null)
            Text(label, color = RoomTheme.colors.textPrimary)
        }
    }
}
