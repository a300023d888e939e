package androidx.compose.foundation

/*
 * Compatibility layer: the names the first commit uses for members of this package (background, clickable)
 * under a renamed (R8-style) class name, each pointing at the real member of foundation 1.10.5.
 */

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import O0.colorOf

object a_2 {
    /** `modifier.background(color, shape)`. */
    @JvmStatic fun a(modifier: Modifier, color: Any?, shape: Shape): Modifier = modifier.background(colorOf(color), shape)

    /** `modifier.clickable(interactionSource, indication, enabled, onClickLabel, role, onClick)`. */
    @JvmStatic fun b(
        modifier: Modifier, interactionSource: InteractionSource?, indication: Indication?, enabled: Boolean,
        onClickLabel: String?, role: Role?, onClick: () -> Unit,
    ): Modifier = modifier.clickable(interactionSource as MutableInteractionSource?, indication, enabled, onClickLabel, role, onClick)

    /** As [b], with a mask: bit 2 leaves enabled at true, bit 3 the label and bit 4 the role at null. */
    @JvmStatic fun c(
        modifier: Modifier, interactionSource: InteractionSource?, indication: Indication?, enabled: Boolean,
        onClickLabel: String?, role: Role?, onClick: () -> Unit, defaults: Int,
    ): Modifier = modifier.clickable(
        interactionSource as MutableInteractionSource?, indication,
        enabled = if (defaults and 0x4 != 0) true else enabled,
        onClickLabel = if (defaults and 0x8 != 0) null else onClickLabel,
        role = if (defaults and 0x10 != 0) null else role,
        onClick = onClick,
    )
}
