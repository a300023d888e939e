package app.navigation

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.NavItem

/** One room of the rail (app.ui.RoomSelectorLambda): its icon, with its label unless [compact]. */
@Composable
fun RoomRailItem(room: NavItem, selected: Boolean, compact: Boolean, onClick: () -> Unit) {
    NavigationRailItem(
        selected = selected,
        onClick = onClick,
        icon = { Icon(room.icon, contentDescription = null) },
        label = if (compact) null else ({ Text(room.label) }),
    )
}
