package app.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.export.demoIcon
import app.quote.UsdFormat
import app.ui.RoomTheme
import app.ui.SizeTokens
import app.ui.TabularTextStyles

/** The trailing part of a token row: its USD price and a fixed-size slot that holds an icon when [demo] is set. */
@Composable
internal fun TokenRowContent(
    token: WelcomeToken,
    demo: Boolean,
    color: Color,
) {
    // Tabular digits keep prices of different rows aligned column by column.
    Text(
        text = UsdFormat.formatUsd(token.priceUsd),
        color = RoomTheme.currentScheme().text,
        maxLines = 1,
        style = TabularTextStyles.numberTabularStyle,
    )
    // The slot keeps its size even when empty, so prices line up in rows with and without the
    // icon.
    Box(modifier = Modifier.size(SizeTokens.iconSize)) {
        if (demo) {
            Icon(
                imageVector = demoIcon,
                contentDescription = null,
                modifier = Modifier.size(SizeTokens.iconSize),
                tint = color,
            )
        }
    }
}
