package app.store

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.sqlite.SQLiteConnection
import app.ui.ThemeConstants

/**
 * Deletes events raised strictly before cutoff. An event whose raisedAt equals cutoff is kept.
 */
class EventMaintenance(
    private val cutoff: Long,
) {
    operator fun invoke(conn: SQLiteConnection) {
        val st = conn.prepare("DELETE FROM events WHERE raisedAt < ?")
        try {
            // One step runs the delete. No rows come back.
            st.bindLong(1, cutoff); st.step()
        } finally {
            st.close()
        }
    }
}

/** Fills a bar of the accent width along the left edge, full height. */
class LeftAccentBar(
    private val color: Long,
) {
    operator fun invoke(scope: DrawScope) {
        val barWidth = with(scope) { ThemeConstants.spaceDouble.dp.toPx() }
        val height = scope.size.height
        val barSize = Size(barWidth, height)
        // The bar starts at the top-left corner.
        scope.drawRect(Color(color.toULong()), Offset.Zero, barSize)
    }
}

/** Draws the content, then fills a bar of the edge width along the right edge, full height. */
class RightEdgeBar(
    private val color: Long,
) {
    operator fun invoke(scope: ContentDrawScope) {
        // Content is drawn first so that the bar paints over it.
        scope.drawContent()
        val width = scope.size.width
        val edgeWidth = ThemeConstants.spaceSingle.dp
        val topLeft = Offset(width - with(scope) { edgeWidth.toPx() }, 0f)
        // For example, a width of 200 px and an edge of 4 px put x at 196, ending the bar at the
        // right edge.
        val barWidth = with(scope) { edgeWidth.toPx() }
        val height = scope.size.height
        val barSize = Size(barWidth, height)
        scope.drawRect(Color(color.toULong()), topLeft, barSize)
    }
}
