package app.rooms

import app.dashboard.UserSession

internal suspend fun RoomViewModel.streamCollector(session: UserSession, roomId: String) {
  // Runs under leavingState. The room is cleared and reloaded only after this call returns.
  runRequestWithState(leavingState, { true }) { repository.fetchDesk(session, roomId) }
  // The room is no longer open once the request has finished.
  openedRoom.value = null
  reload()
}
