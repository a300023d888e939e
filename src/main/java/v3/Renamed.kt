@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package v3

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package v3: `v3.s_2`
 * is a class into which R8 merged statics of several origins (text units, Spacer, clip, ListBuilder, and two
 * of the project's own composables in app.uikit.UiSupport); each member points at the real one.
 */

import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.ui.AccentColors
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.compose
import app.uikit.UiSupport
import app.uikit.voltagePress
import app.ui.Elevation
import kotlin.collections.builders.ListBuilder
import androidx.compose.runtime.Composer
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.checkArithmetic
import androidx.compose.ui.unit.pack
import app.ui.composeResult
import O0.colorOf

object s_2 {
    /** `n.sp`. */
    @JvmStatic fun K(value: Int): TextUnit = value.sp

    /** `Spacer(modifier)`. */
    @JvmStatic fun i(modifier: Modifier, composer: Composer) = compose(composer) { Spacer(modifier) }

    /** `modifier.clip(shape)`. */
    @JvmStatic fun y(modifier: Modifier?, shape: Shape): Modifier = modifier!!.clip(shape)

    /** `source.collectIsPressedAsState()`. */
    @JvmStatic fun A(source: InteractionSource, composer: Composer): State<Boolean> =
        composeResult(composer) { source.collectIsPressedAsState() }

    /** `pack(type, value)`: a text unit of that type and value, packed. */
    @JvmStatic fun Q(value: Float, type: Long): Long = pack(type, value).packedValue

    /** `checkArithmetic(unit)` on a packed text unit. */
    @JvmStatic fun q(unit: Any?) = checkArithmetic(r0.unitOf(unit))

    /** Project `UiSupport.voltagePress` (R8 merged it into v3.s_2). */
    @JvmStatic fun h0(
        modifier: Modifier, onClick: Function0<Unit>, onClickLabel: String, shape: Shape?, elevation: Elevation?, enabled: Boolean,
        color: Any?, role: Role?, composer: Composer, changed: Int, defaults: Int,
    ): Modifier = UiSupport.voltagePress(
        modifier, onClick, onClickLabel, shape, elevation, enabled, color?.let { colorOf(it) }, role, composer, changed, defaults,
    )

    /** `list.build()` of the stdlib's `ListBuilder` (`buildList`). */
    @JvmStatic fun <E> m(list: ListBuilder<E>): List<E> = list.build()

    /** The project's icon button, `UiSupport.iconButton`. */
    @JvmStatic fun c(
        icon: ImageVector, label: String, onClick: Function0<Unit>?, modifier: Modifier?, enabled: Boolean, tint: Long,
        composer: Composer, changed: Int, defaults: Int,
    ) = UiSupport.iconButton(icon, label, onClick as Function0<Unit>, modifier, enabled, tint, composer, changed, defaults)

    /**
     * The project's button, `UiSupport.voltageButton`. A null style or size has its default bit set in
     * [defaults], so the value passed in its place is never read.
     */
    @JvmStatic fun j(
        text: String?, onClick: Function0<Unit>, modifier: Modifier?, style: ButtonStyle?, size: ButtonSize?, enabled: Boolean,
        accent: AccentColors?, icon: ImageVector?, label: String?, haptic: Boolean, fillWidth: Boolean,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = UiSupport.voltageButton(
        text!!, onClick, modifier, style ?: ButtonStyle.entries[0], size ?: ButtonSize.entries[0], enabled, accent, icon, label,
        haptic, fillWidth, composer, changed, changed1, defaults,
    )
}


