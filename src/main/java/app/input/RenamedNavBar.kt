package app.input

/*
 * Compatibility layer: the names the bottom bar (app.main.NavBarContent) uses in package app.input.
 */

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * `SwipeHandler(offset, mode)`: a vertical slide's offset of a size, [offset] of its height along y, as
 * `slideInVertically` (mode 1) and `slideOutVertically` (mode 2) make it.
 */
class SwipeHandler(private val offset: (Int) -> Int, @Suppress("UNUSED_PARAMETER") mode: Int) : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset = IntOffset(0, offset(size.height))
}
