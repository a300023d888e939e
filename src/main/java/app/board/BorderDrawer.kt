package app.board

import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.ToggleStyles
import app.ui.VoltageRoles

class BorderDrawer(
    private val colors: VoltageRoles,
    private val kind: Int,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Both kinds draw the same style with the same arguments.
        when (kind) {
            0 -> drawScope.drawRect(ToggleStyles.createStyle(colors))
            else -> drawScope.drawRect(ToggleStyles.createStyle(colors))
        }
    }
}
