/*
 * Builds a style from the given colours with ToggleStyles.createStyle and passes it, with the
 * receiver, to Q0.d_2.H; kind 0 and every other kind make the same call.
 */
package app.board

import app.ui.ToggleStyles
import app.ui.VoltageRoles
import Q0.*

class BorderDrawer(
    private val colors: VoltageRoles,
    private val kind: Int,
) : (Q0.d_2) -> Unit {
    override fun invoke(drawScope: Q0.d_2) {
        when (kind) {
            0 -> Q0.d_2.H(drawScope, ToggleStyles.createStyle(colors), 0L, 0L, null, 126)
            else -> Q0.d_2.H(drawScope, ToggleStyles.createStyle(colors), 0L, 0L, null, 126)
        }
    }
}
