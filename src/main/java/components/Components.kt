package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.ui.AccentColors
import app.ui.ClaimStatus
import app.ui.Radii
import app.ui.Spacing
import app.ui.TypeScale
import java.time.Instant

/*
 * The components callers import from this package, joined to the ones that hold them.
 */

@Composable
fun MetaText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, maxLines: Int = Int.MAX_VALUE) =
    app.view.MetaText(text, modifier, color, maxLines)

@Composable
fun CaptionText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, maxLines: Int = Int.MAX_VALUE) =
    app.ui.CaptionText(text, modifier, color, maxLines)

/** How long before [now] [at] was: "just now", "5m ago". */
fun formatAgo(at: Instant, now: Instant): String = app.view.formatTime(at, now)

/** The clock's time, stepping once per minute. */
@Composable
fun rememberNow(): Instant = app.view.currentMinute()

@Composable
fun SurfaceCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    app.ui.components.RoomCard(modifier, content = content)

/** A rule's severity as the status it is shown in. */
fun parseSeverity(severity: String?): ClaimStatus = app.mapping.parseSeverity(severity)

/** A line of [text] on [tone]'s wash, between optional [leading] and [trailing] content. */
@Composable
fun Banner(
    text: String,
    tone: AccentColors,
    modifier: Modifier = Modifier,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    val shape = RoundedCornerShape(Radii.medium)
    Row(
        modifier.fillMaxWidth().clip(shape).background(tone.container, shape).padding(Spacing.md),
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leading?.invoke()
        Text(text, Modifier.weight(1f), color = tone.onContainer, style = TypeScale.body)
        trailing?.invoke()
    }
}
