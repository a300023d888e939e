package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.IntSize
import app.mapping.updateScrubIndex

/**
 * The drag step of the scrub chart's long-press drag: hands the pointer's x position, plus the
 * stored range, list and states, to updateScrubIndex, as [ScaledLayoutTask] does for the drag's start.
 */
class ReadoutLambda(
    private val maxIndex: Int,
    private val minIndex: Int,
    private val haptic: CommitEventSink,
    private val series: List<Double>,
    private val chartSize: MutableState<IntSize>,
    private val scrubIndex: MutableState<Int?>,
    private val lastHapticIndex: MutableIntState,
    private val lastHapticTime: MutableState<Long>,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) = updateScrubIndex(
        maxIndex, minIndex, haptic, series, chartSize, scrubIndex, lastHapticIndex, lastHapticTime, change.position.x,
    )
}
