package app.export

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import app.dashboard.RoomSummary
import app.rooms.CardContent
import app.ui.compose
import app.view.currentMinute

/** The side of a room row's initial avatar. */
val roomAvatarSize = 40.dp

/** What a room row does: open the room. */
data class RoomRowActions(val onOpen: () -> Unit)

/** A room row ([CardContent]), for callers in compiled form. */
@Suppress("UNUSED_PARAMETER")
fun RoomRow(room: RoomSummary, actions: RoomRowActions, composer: Composer, changed: Int) =
    compose(composer) { CardContent(room, currentMinute(), false, actions.onOpen) }
