package app.store

import app.ui.ThemeConstants
import app.view.LabelState
import database.Connection
import drawing.DrawScope

/**
 * Deletes events raised strictly before cutoff. An event whose raisedAt equals cutoff is kept.
 */
class EventMaintenance(
    private val cutoff: Long,
) {
    operator fun invoke(conn: Connection) {
        val st = conn.prepare("DELETE FROM events WHERE raisedAt < ?")
        try {
            // One step runs the delete. No rows come back.
            st.bindLong(cutoff, 1); st.step()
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
        val barWidth = scope.toPx(ThemeConstants.accentBarWidth)
        // The low 32 bits of size hold the height as float bits.
        val height = Float.fromBits((scope.size and 0xffffffffL).toInt())
        // Width in the high 32 bits, height in the low 32 bits.
        val barSize = (barWidth.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        // 0L packs x = 0 and y = 0, so the bar starts at the top-left corner.
        scope.drawRect(color, 0L, barSize)
    }
}

/** Draws the content, then fills a bar of the edge width along the right edge, full height. */
class RightEdgeBar(
    private val color: Long,
) {
    operator fun invoke(scope: LabelState) {
        // Content is drawn first so that the bar paints over it.
        scope.drawContent()
        val drawScope = scope.drawScope
        val width = Float.fromBits((drawScope.size shr 32).toInt())
        val edgeWidth = ThemeConstants.edgeBarWidth
        // x in the high 32 bits, y in the low 32 bits.
        val topLeft = ((width - scope.toPx(edgeWidth)).toRawBits().toLong() shl 32) or
            (0.0f.toRawBits().toLong() and 0xffffffffL)
        // For example, a width of 200 px and an edge of 4 px put x at 196, ending the bar at the
        // right edge.
        val barWidth = scope.toPx(edgeWidth)
        val height = Float.fromBits((drawScope.size and 0xffffffffL).toInt())
        val barSize = (barWidth.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        scope.drawRect(color, topLeft, barSize)
    }
}
