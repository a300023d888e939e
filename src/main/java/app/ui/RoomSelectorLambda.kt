/*
 * Lays out one selector item per room and wires each item's click to a remembered RoomClickLambda
 * built from its index, the selected index and both handlers. The kind passed on is 0 for tabs and
 * 1 for rail items. The tab branch divides the scope's maximum width evenly among the rooms. It
 * measures the label words with the base tab style and shrinks that style when a word is too wide.
 * All tabs then share the shrunk style.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import app.navigation.RoomRailItem
import kotlin.math.max

/** Content of the room tab row (kind 0) or of the room navigation rail (any other kind). */
internal class RoomSelectorLambda(
    private val rooms: ArrayList<ScreenMatchDto>,
    private val selectedIndex: Int,
    private val compact: Boolean,
    private val clickHandler: TabActions,
    private val selectHandler: Function1<*, *>,
    private val kind: Int
) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // Kind 0 requires the caller to pass a BoxWithConstraintsScope; any other argument
                // throws ClassCastException here.
                val scope = p1 as BoxWithConstraintsScope
                val labels = rooms.map { it.label }
                // With no rooms the divisor is 1, so there is no division by zero. For example, a
                // 360dp width over 3 rooms gives 120dp minus TabSpacing per tab.
                val tabWidth = scope.maxWidth / rooms.size.coerceAtLeast(1) - TabSpacing
                val measurer = rememberTextMeasurer()
                val density = LocalDensity.current
                // The style is recomputed only when the labels, tab width or density change; the
                // measurer is not a key.
                val labelStyle: TextStyle = remember(labels, tabWidth, density) {
                    val availablePx = with(density) { tabWidth.toPx() }
                    // Labels are split on spaces, so only the widest single word must fit within a
                    // tab's width.
                    val widestWord = labels
                        .flatMap { it.split(' ') }
                        .filter { it.isNotEmpty() }
                        .maxOfOrNull { measurer.measure(it, TabLabelStyle).size.width }
                    // With no non-empty words the width is 0, and the check below leaves the style
                    // unchanged.
                    val widestPx = (widestWord ?: 0).toFloat()
                    // Shrink the label so the widest single word fits a tab, but never below 1 / fontScale.
                    var style = TabLabelStyle
                    if (widestPx > availablePx && widestPx > 0f && availablePx > 0f) {
                        // With fontScale 1.5, a 90px tab and a 120px word, the scale is max(0.75,
                        // 0.667) = 0.75. At fontScale 1 or below, the floor is 1, so the text
                        // never shrinks.
                        val scale = max(availablePx / widestPx, 1f / density.fontScale.coerceAtLeast(1f))
                        if (scale < 1f) {
                            style = style.copy(
                                fontSize = style.fontSize * scale,
                                lineHeight = style.lineHeight * scale
                            )
                        }
                    }
                    style
                }
                Row(
                    modifier = c3.c_2.F(Modifier.fillMaxWidth().heightIn(min = TabRowMinHeight)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    rooms.forEachIndexed { index, room ->
                        val selected = index == selectedIndex
                        // A new click lambda is built only when one of these keys changes.
                        val onClick: () -> Unit = remember(index, selectedIndex, clickHandler, selectHandler) {
                            RoomClickLambda(index, selectedIndex, clickHandler, selectHandler, 0)
                        }
                        // Weight 1 gives every tab an equal share of the row.
                        RoomTab(room, selected, compact, labelStyle, onClick, Modifier.weight(1f))
                    }
                }
            }
            else -> {
                Column(
                    modifier = c3.c_2.F(Modifier.padding(vertical = RailVerticalPadding)),
                    verticalArrangement = Arrangement.spacedBy(RailItemSpacing)
                ) {
                    rooms.forEachIndexed { index, room ->
                        val selected = index == selectedIndex
                        val onClick: () -> Unit = remember(index, selectedIndex, clickHandler, selectHandler) {
                            RoomClickLambda(index, selectedIndex, clickHandler, selectHandler, 1)
                        }
                        // Rail items get no measured label style; only tabs are fitted to a width.
                        RoomRailItem(room, selected, compact, onClick)
                    }
                }
            }
        }
    }
}
