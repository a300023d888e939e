/*
 * Slot content that shows the MailIcons icon, tinted with color and padded by Dimens.spacingSmall,
 * when enabled is true and draws nothing otherwise; the icon has no content description.
 */
package app.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.desk.MailIcons
import app.ui.Dimens

private class ListRowLambda(
    private val enabled: Boolean,
    private val color: Color,
) {

    @Composable
    operator fun invoke(scope: Any) {
        if (enabled) {
            Icon(
                imageVector = MailIcons.icon(),
                contentDescription = null,
                modifier = Modifier.padding(Dimens.spacingSmall),
                tint = color,
            )
        }
    }
}
