@file:JvmName("SentinelAlertsKt")
@file:JvmMultifileClass

package app.pages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.mapping.ScreenScaffold
import app.quote.AlertResult
import app.theme.TextStyles
import app.theme.themeColors
import app.ui.Spacing

/**
 * The events screen of DeferredTask's last kind, written from its restart lambda: a screen titled
 * [title] showing [state] in its bar, [subtitle] under it, then each of [events] drawn by [row],
 * which runs [onSelect] with that event when tapped.
 */
@Composable
fun EventsScreen(
    title: String,
    subtitle: String,
    events: List<*>,
    state: AlertResult,
    onSelect: (Any?) -> Unit,
    row: ComposableLambda,
) {
    ScreenScaffold(title = title, alert = state) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(Spacing.gutter),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            Text(subtitle, color = themeColors().textSecondary, style = TextStyles.body)
            events.forEach { event ->
                Box(Modifier.fillMaxWidth().clickable { onSelect(event) }) {
                    row.invoke(event, currentComposer, 0)
                }
            }
        }
    }
}
