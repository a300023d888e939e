package app.platform

import app.dashboard.UserSession
import app.rooms.RoomViewModel

/*
 * Members that app/platform/LambdaDispatcher.kt calls under names its classes don't hold: each is the
 * member the class holds for it.
 */

/** The signed-in session a note is saved under ([RoomViewModel.currentRoom]). */
fun RoomViewModel.selectedDevice(): UserSession? = currentRoom()
