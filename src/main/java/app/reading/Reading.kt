package app.reading

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.model.LinkHandler
import app.rail.RailRow
import app.time.formatRelative
import app.ui.Feedback
import java.time.Instant

/** Something to read, and when it came in. */
data class ReadingItem(val title: String, val at: Instant)

/** The reading list's items, newest first. */
data class ReadingState(val items: List<ReadingItem>)

/** Opens a reading item. */
interface ReadingController {
    fun open(item: ReadingItem, feedback: Feedback, links: LinkHandler)
}

/** The reading list: each item with how long ago it came in; a tap opens it. */
@Composable
fun ReadingList(state: ReadingState, now: Instant, onOpen: (ReadingItem) -> Unit) {
    Column {
        state.items.forEachIndexed { index, item ->
            RailRow(
                title = item.title,
                meta = formatRelative(item.at, now),
                leading = {},
                trailing = {},
                onClick = { onOpen(item) },
                contentDescription = "Open " + item.title,
                showDivider = index > 0,
            )
        }
    }
}
