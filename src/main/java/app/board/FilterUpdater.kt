/*
 * Turns a BoardFilters snapshot into FilterActions whose toggles each report a modified copy
 * through onChange.
 */
package app.board

/**
 * Each toggle flips one field between a fixed threshold and null, or negates outflowOnly. Low and
 * Medium share maxRisk, so choosing Medium while Low is set replaces Low. Every toggle copies the
 * state captured here, so a toggle sees a later change only if FilterUpdater is called again with
 * the new state.
 */
internal fun FilterUpdater(state: BoardFilters, onChange: (BoardFilters) -> Unit): FilterActions {
    return FilterActions(
        toggleStrongScore = { onChange(state.copy(minScore = if (state.minScore == 70) null else 70)) },
        toggleBigMove = { onChange(state.copy(minMovePct = if (state.minMovePct == 5.0) null else 5.0)) },
        toggleZeroOutflow = { onChange(state.copy(outflowOnly = !state.outflowOnly)) },
        toggleLowRisk = { onChange(state.copy(maxRisk = if (state.maxRisk == "Low") null else "Low")) },
        toggleMedium = { onChange(state.copy(maxRisk = if (state.maxRisk == "Medium") null else "Medium")) },
        toggleVolumeStrong = { onChange(state.copy(minVolumeUsd = if (state.minVolumeUsd == 10_000_000.0) null else 10_000_000.0)) },
    )
}
