package app.mapping

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import app.ui.ThemeDefaults
import app.ui.prefersReducedMotion

/**
 * The placement animation of one watch-list row, in the specs of [itemAnimation]: fades of 140 ms
 * and a 240 ms move, and none while motion is reduced.
 */
@Composable
fun LazyItemScope.watchItemModifier(): Modifier =
    if (!prefersReducedMotion()) {
        Modifier.animateItem(
            ThemeDefaults.createCurveSpec<Float>(140, 0),
            ThemeDefaults.createCurveSpec<IntOffset>(240, 0),
            ThemeDefaults.createCurveSpec<Float>(140, 0),
        )
    } else {
        Modifier
    }
