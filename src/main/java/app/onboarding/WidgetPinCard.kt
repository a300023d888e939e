package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.rules.PrismContent
import com.ixrerio.world.widget.PinOffer

/** The widget step's card body: the pin offer's text and, when the launcher can be asked, the add button. */
@Composable
internal fun WidgetPinCard(offer: PinOffer, onAddWidget: () -> Unit) {
    // PrismContent draws the PinOffer card for any kind above 8; that branch reads no scope.
    PrismContent(9, offer, onAddWidget)(null, currentComposer, 0)
}
