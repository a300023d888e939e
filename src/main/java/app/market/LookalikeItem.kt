package app.market

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.token.LookalikeMatch
import app.ui.RoomTheme
import app.ui.TypeScale
import app.ui.components.RoomCard

/** The look-alike warning under an address read (kind 9), as LookupListContent adds it. */
fun PrismScreenLambda(@Suppress("UNUSED_PARAMETER") kind: Int, mode: Address, lookalike: LookalikeMatch) = LookalikeItem(mode, lookalike)

/** The warning that [mode]'s address closely resembles [lookalike]'s. */
class LookalikeItem(private val mode: Address, private val lookalike: LookalikeMatch) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope) {
        RoomCard(withScreenPadding(Modifier)) {
            Text(
                "${mode.target} looks like ${lookalike.address}. Check every character.",
                color = RoomTheme.colors.warning.content,
                style = TypeScale.caption,
            )
        }
    }
}
