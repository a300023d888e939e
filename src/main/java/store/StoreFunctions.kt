package store

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.compose
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** The store's composables as callers in compiled form name them (WidgetComposeLambda's kind 1). */
object StoreFunctions {
    /** [EventTimeline] drawn with [composer]; [changed] is not read. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun EventTimeline(
        events: List<*>,
        selected: Int,
        now: Instant,
        onEarlier: () -> Unit,
        onLater: () -> Unit,
        onSelect: (Int) -> Unit,
        composer: Composer,
        changed: Int,
    ): Any = compose(composer) { EventTimeline(events, selected, now, onEarlier, onLater, onSelect) }
}

/**
 * A timeline of [events] as of [now]: a header with the time and buttons that step to earlier and
 * later events, then one line per event, the [selected] one in bold; tapping a line selects it.
 */
@Composable
fun EventTimeline(
    events: List<*>,
    selected: Int,
    now: Instant,
    onEarlier: () -> Unit,
    onLater: () -> Unit,
    onSelect: (Int) -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onEarlier, enabled = selected > 0) { Text("Earlier") }
            Text(
                "Now " + DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault()).format(now),
                Modifier.weight(1f),
            )
            TextButton(onClick = onLater, enabled = selected < events.size - 1) { Text("Later") }
        }
        events.forEachIndexed { index, event ->
            Text(
                event.toString(),
                Modifier.fillMaxWidth().clickable { onSelect(index) },
                fontWeight = if (index == selected) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }
}
