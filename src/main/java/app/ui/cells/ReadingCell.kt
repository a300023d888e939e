package app.ui.cells

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.compose
import app.uikit.UiSupport

/**
 * One cell of a reading grid, as CellItemContent calls it in compiled form: its [label] over the
 * value that [valueOf] hands back (the cell's bound value). The slots after [modifier] are the
 * defaults the caller leaves out.
 */
@Suppress("UNUSED_PARAMETER")
fun ReadingCell(
    label: String,
    theme: UiSupport,
    valueOf: Function1<*, *>,
    modifier: Modifier?,
    icon: Any?,
    note: Any?,
    tone: Any?,
    emphasised: Boolean,
    onClick: Any?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = compose(composer) {
    @Suppress("UNCHECKED_CAST")
    val value = (valueOf as (Any) -> Any?).invoke(label)
    Column(
        (modifier ?: Modifier).padding(Spacing.small),
        verticalArrangement = Arrangement.spacedBy(Spacing.tight),
    ) {
        Text(label, color = RoomTheme.colors.textSecondary, style = TabularTextStyles.label)
        Text(value?.toString() ?: "\u2014", color = RoomTheme.colors.textPrimary, style = TabularTextStyles.numbers)
    }
}
