package app.ui

import androidx.compose.ui.graphics.Color

/*
 * What ContentSlotLambda (the body ThemedContent puts under its MaterialTheme) reads of its roles, written
 * from it: the slot's fill and, when the roles show an edge, its border.
 */

/** The fill of a slot drawn in these roles: their card colour. */
val VoltageRoles.background: Color get() = card

/** Whether a slot in these roles is edged: their edge colour shows. */
val VoltageRoles.bordered: Boolean get() = edge.alpha > 0f

/** The colours a slot takes from its roles. */
object RoleColors {
    /** The border of a slot in [roles]: their edge colour. */
    fun border(roles: VoltageRoles): Color = roles.edge
}
