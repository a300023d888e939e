package app.board

/** The board's six filter toggles, as [FilterUpdater] builds them on the current filters. */
class FilterActions(
    val toggleStrongScore: () -> Unit,
    val toggleBigMove: () -> Unit,
    val toggleZeroOutflow: () -> Unit,
    val toggleLowRisk: () -> Unit,
    val toggleMedium: () -> Unit,
    val toggleVolumeStrong: () -> Unit,
)
