/*
 * Refreshes the room list under a loading flag, then fetches report history.
 */
package app.rooms

internal suspend fun RoomViewModel.statusUpdater() {
  isLoading.value = true
  try {
    statusFlow.value = repository.loadRoomList(currentSession())
  } finally {
    isLoading.value = false
  }
  // Not reached when the room list load throws.
  reportHistory.value = repository.fetchReportHistory(currentSession())
}
