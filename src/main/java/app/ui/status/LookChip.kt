package app.ui.status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import app.preferences.AppearanceMode
import app.ui.Palette
import app.ui.Spacing
import app.ui.TabularTextStyles

/** The chip under the Look toggle that names the look just picked, while it is shown. */
@Composable
fun LookChip(mode: AppearanceMode, scheme: Palette, shape: Shape) {
    Text(
        if (mode == AppearanceMode.System) "Follows the phone" else mode.name,
        modifier = Modifier
            .clip(shape)
            .background(scheme.surfaceRaised)
            .padding(horizontal = Spacing.md, vertical = Spacing.sm),
        color = scheme.ink,
        style = TabularTextStyles.caption,
    )
}
