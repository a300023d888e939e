/*
 * Loads the newest events from the events table through a raw SQLite connection, maps each row
 * onto EventEntity and closes the statement whether reading succeeds or fails.
 */
package app.store

import androidx.sqlite.SQLiteConnection as Connection
import layouts.ComposeLayouts

class RecentEventsQuery(
    private val limit: Int,
) {
    /**
     * Rows are sorted by raisedAt descending, so index 0 is the latest event; a limit of 0 gives
     * an empty list, and with limit 3 and ten stored events only the three latest come back.
     */
    operator fun invoke(conn: Connection): List<EventEntity> {
        val st = conn.prepare("SELECT * FROM events ORDER BY raisedAt DESC LIMIT ?")
        return try {
            st.bindLong(1, limit.toLong())
            buildList {
                // Indices are looked up by name once, before the loop, and reused for every row.
                val idxId = ComposeLayouts.columnIndex(st, "id"); val idxWatchId = ComposeLayouts.columnIndex(st, "watchId")
                val idxChannel = ComposeLayouts.columnIndex(st, "channel"); val idxTitle = ComposeLayouts.columnIndex(st, "title")
                val idxBody = ComposeLayouts.columnIndex(st, "body"); val idxEvidence = ComposeLayouts.columnIndex(st, "evidence")
                val idxDeepLink = ComposeLayouts.columnIndex(st, "deepLink"); val idxRaisedAt = ComposeLayouts.columnIndex(st, "raisedAt")
                // watchId, evidence and deepLink may be NULL and then map to null; read is stored
                // as an integer, and nonzero means true.
                val idxRead = ComposeLayouts.columnIndex(st, "read"); while (st.step()) add(
                    EventEntity(
                        id = st.getText(idxId),
                        watchId = if (st.isNull(idxWatchId)) null else st.getText(
                            idxWatchId
                        ),
                        channel = st.getText(idxChannel),
                        title = st.getText(idxTitle),
                        body = st.getText(idxBody),
                        evidence = if (st.isNull(idxEvidence)) null else st.getText(
                            idxEvidence
                        ),
                        deepLink =
                            if (st.isNull(idxDeepLink)) null else st.getText(idxDeepLink),
                        raisedAt = st.getLong(idxRaisedAt),
                        read = st.getLong(idxRead).toInt() != 0,
                    )
                )
            }
        } finally {
            st.close()
        }
    }
}
