package app.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.Palette
import app.ui.Radii
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import app.ui.Strokes

/** The modifier of a lazy list row: it animates when the row moves or appears. */
@Suppress("UNUSED_PARAMETER")
fun itemModifier(scope: LazyItemScope, composer: Composer): Modifier = with(scope) { Modifier.animateItem() }

/** A panel drawn in [palette]: its raised fill inside an outline, with [content] on it. */
@Composable
fun Panel(modifier: Modifier = Modifier, palette: Palette = RoomTheme.colors, content: @Composable () -> Unit) {
    val shape = RoundedCornerShape(Radii.large)
    Box(modifier.clip(shape).background(palette.surfaceRaised, shape).border(Strokes.hairline, palette.outline, shape)) {
        content()
    }
}

/** A status chip, as the components name it. */
@Composable
fun StatusChip(text: String, modifier: Modifier = Modifier) = app.ui.components.StatusChip(text, modifier)

/** A notice on the callout fill: a title, its body and a button that dismisses it. */
@Composable
fun NoticeBanner(title: String, body: String, modifier: Modifier = Modifier, onDismiss: () -> Unit, dismissLabel: String) {
    val palette = RoomTheme.colors
    val shape = RoundedCornerShape(Radii.medium)
    Column(
        modifier.fillMaxWidth().background(palette.calloutFill, shape).padding(Spacing.md),
        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
    ) {
        Text(title, color = palette.calloutText, style = TypeScale.label)
        Text(body, color = palette.calloutText, style = TypeScale.body)
        app.ui.components.RoomButton(dismissLabel, onDismiss, style = ButtonStyle.Ghost, size = ButtonSize.Small)
    }
}
