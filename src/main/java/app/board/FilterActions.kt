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

/** The filter menu's labels for [FilterUpdater]'s toggles on [state]; each hands its new filters to [onChange]. */
internal fun filterMenu(state: BoardFilters, onChange: (BoardFilters) -> Unit): List<Pair<String, () -> Unit>> =
    FilterUpdater(state, onChange).run {
        listOf(
            "Prism score 70 or more" to toggleStrongScore,
            "Moved 5% or more" to toggleBigMove,
            "Volume over \$10M" to toggleVolumeStrong,
            "Low risk only" to toggleLowRisk,
            "Medium risk at most" to toggleMedium,
            "Falling only" to toggleZeroOutflow,
        )
    }
