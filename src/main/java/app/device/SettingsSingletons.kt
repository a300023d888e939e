package app.device

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.IconSizes
import app.ui.RoomTheme

/** The settings screens' shared pieces of content. */
object SettingsSingletons {
    /** The trailing mark of a bundled licence's row: a check, read out by the row's own description. */
    val checkIndicator: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Check,
            contentDescription = null,
            modifier = Modifier.size(IconSizes.small),
            tint = RoomTheme.colors.textTertiary,
        )
    }
}
