package app.board

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dashboard.DashboardMetric
import app.quote.AlertResult
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import app.ui.components.RoomCard
import app.ui.compose

/*
 * The board's pieces LambdaDispatcher (kinds 4-7) restarts, under the object name it calls. The text
 * field is the board's [SearchField]; the others no file holds, and each is written from its arguments.
 */

object BoardViews {
    /**
     * A card that runs [onClick] when tapped. [item] is the board list's own content (it draws only
     * inside a lazy item) and [onValue] is not called: nothing here gives it a value. Compiled form.
     */
    @Suppress("UNUSED_PARAMETER")
    fun card(item: BoardItem, onValue: (Double) -> Unit, onClick: () -> Unit, composer: Composer, changed: Int) =
        compose(composer) { RoomCard(Modifier.fillMaxWidth().clickable(onClick = onClick)) {} }

    /** The board's search field ([SearchField]). Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun textField(value: String, onValueChange: (String) -> Unit, onClose: () -> Unit, composer: Composer, changed: Int) =
        compose(composer) { SearchField(value, onValueChange, onClose) }

    /** [label] and [value] in one row that runs [onClick] when tapped. Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun infoRow(label: String, value: String, onClick: () -> Unit, composer: Composer, changed: Int) = compose(composer) {
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = Spacing.sm),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(label, color = RoomTheme.colors.muted, style = TypeScale.body)
            Text(value, style = TypeScale.body)
        }
    }

    /** [value], or a dash when there is none; [metric] and [quote] carry nothing more to show. Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun valueRow(metric: DashboardMetric, quote: AlertResult, value: Double?, composer: Composer, changed: Int) =
        compose(composer) { Text(value?.toString() ?: "\u2014", style = TypeScale.body) }
}
