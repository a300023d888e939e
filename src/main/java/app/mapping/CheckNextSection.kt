/*
 * Draws a block titled "What to check next": the label is in an accent colour, and the given text
 * sits below it in the theme's body colour and footnote style.
 */
package app.mapping

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.TabularTextStyles
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.StyledLabel

/**
 * The default accent is read from the current theme scheme, so callers pass a colour only to
 * override it.
 */
@Composable
fun CheckNextSection(
    text: String,
    color: Color = RoomTheme.currentScheme().accent.accent,
    modifier: Modifier = Modifier
) {
    Column(
        modifier,
        Arrangement.spacedBy(Spacing.itemGap),
        Alignment.Start
    ) {
        StyledLabel("What to check next", accent = color)
        Text(
            text,
            color = RoomTheme.currentScheme().bodyText,
            style = TabularTextStyles.footnoteStyle
        )
    }
}
