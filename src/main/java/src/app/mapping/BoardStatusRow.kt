package app.mapping

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.Palette
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.WalletAddressRoute
import app.ui.components.AppButton
import com.ixrerio.world.design.CacheChip

/**
 * The items of [CachedBoardSection]'s status row: the board's state with its age (or that it is
 * refreshing), then the screen and clear actions. No body for it is found in the tree; it is
 * written from its caller.
 */
@Composable
internal fun BoardStatusRow(
    refreshing: Boolean,
    status: WalletAddressRoute?,
    secondsAgo: Int,
    rc: Palette,
    onClear: () -> Unit,
    onScreen: () -> Unit,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.small), verticalAlignment = Alignment.CenterVertically) {
        status?.let { CacheChip(it) }
        Text(
            if (refreshing) "Refreshing\u2026" else "${secondsAgo}s ago",
            color = rc.textMuted,
            style = TabularTextStyles.caption,
        )
    }
    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.small), verticalAlignment = Alignment.CenterVertically) {
        AppButton("Screen", onScreen, variant = ButtonStyle.Outline, size = ButtonSize.Small)
        AppButton("Clear", onClear, variant = ButtonStyle.Outline, size = ButtonSize.Small)
    }
}
