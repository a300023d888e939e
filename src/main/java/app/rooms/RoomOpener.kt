/*
 * Shows an opening placeholder in openedRoom, then replaces it with the loaded room detail.
 */
package app.rooms

import app.dashboard.UserSession
import app.quote.Unavailable

internal suspend fun RoomViewModel.roomOpener(session: UserSession, roomId: String) {
  openedRoom.value = Unavailable("Opening the room.", null)
  openedRoom.value = repository.loadRoomDetail(session, roomId)
}
