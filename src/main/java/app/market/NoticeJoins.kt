package app.market

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.mapping.ScreeningCard
import app.ui.compose
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/*
 * The pieces NoAnswerItem draws in compiled form, under the names it calls them by.
 */

/** The saved screening's card: [body] with [icon] in the tone of [palette]; [content] is not drawn. */
@Suppress("UNUSED_PARAMETER")
operator fun ScreeningCard.invoke(
    body: String, palette: Any, modifier: Modifier, icon: (@Composable () -> Unit)?, content: Any?, composer: Composer, changed: Int,
    defaults: Int,
) = compose(composer) { render(body, palette, modifier, icon ?: {}) }

private val savedAt = DateTimeFormatter.ofPattern("d MMM 'at' HH:mm", Locale.UK)

/** Who gave a saved reading and when, as the notice reads it: "from Provider on 3 Jan at 14:05". */
fun formatTime(provider: String, at: Instant): String = "from $provider on ${savedAt.withZone(ZoneId.systemDefault()).format(at)}"
