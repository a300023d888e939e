package app.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Analytics
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.MonitorHeart
import androidx.compose.material.icons.outlined.Search
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.Room

/** The tabs under the name the Kotlin code uses. */
typealias NavTab = SealState

/**
 * The top-level tabs of the bottom bar and the rail, in bar order, each with the route it opens:
 * the first five routes of [AppRoutes.ROUTES]. The first commit's Java names it `SealState` (the tab
 * that SessionHolder keeps), its Kotlin `NavTab`.
 */
enum class SealState(val route: Route, val vector: ImageVector) {
    Pulse(PulseRoute.INSTANCE, Icons.Outlined.MonitorHeart),
    Board(BoardRoute.INSTANCE, Icons.Outlined.Analytics),
    Case(CaseRoute.INSTANCE, Icons.Outlined.Search),
    Desk(DeskRoute.INSTANCE, Icons.Outlined.Build),
    Vault(VaultRoute.INSTANCE, Icons.Outlined.Lock),
    ;

    /** The tab's label is its route's name, as the route prints it. */
    val label: String get() = route.toString()

    /** The part of the app the tab belongs to, whose accent marks it. */
    val room: Room
        get() = when (this) {
            Desk -> Room.Tools
            Vault -> Room.Console
            else -> Room.Prism
        }
}
