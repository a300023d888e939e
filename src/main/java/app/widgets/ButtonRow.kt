package app.widgets

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/*
 * `app.widgets.ButtonRow.render`: the label list of widgets.ButtonRow under the name TextLineLambda calls
 * (the same arguments: the items, three colours, a label, a modifier and a spacing).
 */
object ButtonRow {
    @JvmStatic
    fun render(
        items: List<*>, color: Long, hover: Long, ink: Long, label: String, modifier: Modifier, weight: Float, composer: Composer,
        changed: Int,
    ) = widgets.ButtonRow.labelList(items, color, hover, ink, label, modifier, weight, composer, changed)
}
