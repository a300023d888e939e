package app.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.market.Address
import app.market.address
import app.quote.AlertResult
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import app.uikit.UiSupport

/** The head of an address lookup: the chain, the full address and the way to copy it. */
class AddressHeaderContent(
    private val mode: Address,
    private val onCopy: (String) -> Unit,
    @Suppress("unused") private val onOpenSettings: () -> Unit,
    @Suppress("unused") private val resultState: MutableState<AlertResult?>,
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope) {
        Column(
            Modifier.padding(horizontal = Spacing.screenHorizontal, vertical = Spacing.sm),
            verticalArrangement = Arrangement.spacedBy(Spacing.xs),
        ) {
            Text(mode.chain.replaceFirstChar { it.uppercase() }, color = RoomTheme.colors.muted, style = TypeScale.caption)
            Text(mode.address, color = RoomTheme.colors.textPrimary, style = TypeScale.body)
            UiSupport.ActionButton(
                "Copy",
                { onCopy(mode.address) },
                style = ButtonStyle.Outline,
                size = ButtonSize.Small,
                icon = Icons.Outlined.ContentCopy,
                contentDescription = "Copy the full address",
            )
        }
    }
}
