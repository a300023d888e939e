/*
 * Chooses one of three messages from the dark-line reading, the rows map and the gap rows, then
 * renders it in the tabular meta style. The panel kind builds a kind-0 instance over the same
 * inputs and calls it inside the panel, so both kinds show the same text.
 */
package app.board

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.mapping.SheetPanel
import app.mapping.plural
import app.rewind.RewindReading
import app.theme.PanelEdge
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles

// Kind 0 is the text about the rows stored on this phone; any other kind
// shows that text in a bottom panel as a list item.
class BoardSheetContent(
    private val rows: Map<Long, Int>,
    private val onDarkLine: MutableState<RewindReading?>,
    private val gapRows: MutableState<List<Long>>,
    private val kind: Int,
) : @Composable (Any) -> Unit {

    /**
     * Kind 0 ignores the scope argument; kind 1 passes the panel's own receiver on.
     */
    @Composable
    override fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // The cases are checked in order: a reading with a non-empty map comes first, and
                // a reading with an empty map comes second. With no reading, the size of gapRows
                // goes through plural("row") whatever the map holds.
                val text =
                    when {
                        onDarkLine.value != null && rows.isNotEmpty() ->
                            "Rows as this phone stored them. The move under " +
                                "each ticker is to the live board now."
                        onDarkLine.value != null ->
                            "Rows as this phone stored them. The board on " +
                                "this phone is not live now, so no row is set " +
                                "against it."
                        else ->
                            "${gapRows.value.size.plural("row")} held on this " +
                                "phone. Swipe a row to watch it or keep it."
                    }
                // Horizontal padding comes from cardSpacing in the package scope, and vertical
                // padding from the section gap.
                Text(
                    text,
                    modifier = Modifier
                        .padding(horizontal = cardSpacing, vertical = Spacing.sectionGap),
                    color = RoomTheme.colors.tabularText,
                    style = TabularTextStyles.metaStyle,
                )
            }
            else -> SheetPanel(PanelEdge.Bottom) {
                // Each time the panel composes, it creates a new kind-0 instance and invokes it
                // with the panel's receiver.
                BoardSheetContent(rows, onDarkLine, gapRows, 0)(this)
            }
        }
    }
}
