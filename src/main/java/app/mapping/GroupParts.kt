package app.mapping

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.theme.ShadowStyle

/** A part of a grouped card: where it sits in its stack ([ShadowStyle]). */
typealias GroupPart = ShadowStyle

/** Whether the part opens its group (the top one, or one on its own). */
val GroupPart.isFirst: Boolean get() = isTopEdge()

/** A grouped-card part under the name the holdings rows use; see [groupedCard]. */
@Composable
fun Modifier.sectionItem(part: GroupPart): Modifier = groupedCard(part)

/** The width [text] takes in [style], in dp ([measureWidth]), for callers in compiled form that hold a [composer]. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun maxLineWidthDp(text: String, style: TextStyle, composer: Composer, changed: Int): Float {
    val measure: @Composable () -> Dp = { measureWidth(text, style) }
    return ((measure as (Composer, Int) -> Any?)(composer, 1) as Dp).value
}
