package app.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import com.ixrerio.world.design.LocalClock
import com.ixrerio.world.design.shortAge
import java.time.Instant
import java.time.temporal.ChronoUnit

/** A tappable area at least 48 dp square, clipped to [shape], announced with [label]. */
@Composable
fun tapTarget(label: String, shape: Shape, onClick: () -> Unit): Modifier =
    Modifier.sizeIn(minWidth = 48.dp, minHeight = 48.dp).clip(shape).clickable(onClickLabel = label, onClick = onClick)

/** The width [text] takes in [style] ([app.mapping.measureWidth]). */
@Composable
fun measureTextWidth(text: String, style: TextStyle): Dp = app.mapping.measureWidth(text, style)

/** [count] cells at least [cellWidth] wide, in as many columns as fit ([app.mapping.drawLabelBox]). */
@Composable
fun AdaptiveGrid(count: Int, cellWidth: Dp, modifier: Modifier = Modifier, content: @Composable (Int) -> Unit) =
    app.mapping.drawLabelBox(count, cellWidth.value, modifier, content = content)

/** An address cut to its first six and last four characters. */
fun shortAddress(address: String): String =
    if (address.length <= 12) address else address.take(6) + "\u2026" + address.takeLast(4)

/** [address] on one line in [style], shortened, with the full address for accessibility. */
@Composable
fun AddressText(address: String, modifier: Modifier = Modifier, style: TextStyle = TypeScale.mono, color: Color = Color.Unspecified) {
    Text(
        shortAddress(address),
        modifier.semantics { contentDescription = address },
        color = if (color == Color.Unspecified) RoomTheme.currentScheme().textSecondary else color,
        style = style, maxLines = 1,
    )
}

/** A small line of secondary facts. */
@Composable
fun MetaText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, maxLines: Int = Int.MAX_VALUE) {
    Text(
        text, modifier, color = if (color == Color.Unspecified) RoomTheme.currentScheme().textMuted else color,
        style = TypeScale.meta, maxLines = maxLines, overflow = TextOverflow.Ellipsis,
    )
}

/** A title, a body and an optional action, as an empty or failed screen shows them. */
@Composable
fun ErrorMessage(title: String, body: String, modifier: Modifier = Modifier, action: (@Composable () -> Unit)? = null) {
    val colors = RoomTheme.currentScheme()
    Column(
        modifier.fillMaxWidth().padding(Spacing.lg),
        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, color = colors.textPrimary, style = TypeScale.title)
        Text(body, color = colors.textSecondary, style = TypeScale.body)
        action?.invoke()
    }
}

/** A button in [variant] and [size]: filled, outlined, plain text or destructive. */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    variant: ButtonStyle = ButtonStyle.Filled,
    size: ButtonSize = ButtonSize.Regular,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    val described = if (contentDescription != null) modifier.semantics { this.contentDescription = contentDescription } else modifier
    val style = if (size == ButtonSize.Regular) TypeScale.buttonLabel else TypeScale.smallButtonLabel
    val label: @Composable () -> Unit = { Text(text, style = style, maxLines = 1) }
    when (variant) {
        ButtonStyle.Filled -> Button(onClick, described, enabled) { label() }
        ButtonStyle.Outline -> OutlinedButton(onClick, described, enabled) { label() }
        ButtonStyle.Ghost -> TextButton(onClick, described, enabled) { label() }
        ButtonStyle.Destructive -> {
            val colors = RoomTheme.currentScheme()
            Button(
                onClick, described, enabled,
                colors = ButtonDefaults.buttonColors(containerColor = colors.danger.base, contentColor = colors.danger.onBase),
            ) { label() }
        }
    }
}

/** The clock's time, stepping once per minute. */
@Composable
fun currentMinute(): Instant = LocalClock.current.nowState().value.truncatedTo(ChronoUnit.MINUTES)

/** How long before [now] [at] was, as "5m ago", or "just now". */
fun formatTime(at: Instant, now: Instant): String {
    val age = shortAge(at, now)
    return if (age == "now") "just now" else "$age ago"
}
