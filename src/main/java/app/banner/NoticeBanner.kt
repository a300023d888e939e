package app.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.Radii
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale

/** A note that must not be missed (the whole-market figures' caveat), on the callout fill. */
@Composable
fun NoticeBanner(text: String, modifier: Modifier = Modifier) {
    val palette = RoomTheme.colors
    val shape = RoundedCornerShape(Radii.medium)
    Text(
        text,
        modifier.fillMaxWidth().background(palette.calloutFill, shape).padding(Spacing.md),
        color = palette.calloutText,
        style = TypeScale.body,
    )
}
