package app.export

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.compose

/** The export section whose restart lambda app.ui's IndexedInvoker (kind 1) holds, written from its arguments. */
object ExportSection {
    /** How many exports there are ("1 export", "[count] exports") and a Share button for [onShare]; [changed] is not read. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun show(count: Int, onShare: () -> Unit, composer: Composer, changed: Int) = compose(composer) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(if (count == 1) "1 export" else "$count exports", Modifier.weight(1f))
            TextButton(onClick = onShare) { Text("Share") }
        }
    }
}
