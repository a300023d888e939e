/*
 * Holds two unrelated three-argument lambdas, chosen by kind. Kind 0 is a layout block: it
 * measures the single child and keeps the scroll state's offset limit at minus the child's height.
 * It then reports a height shrunk by the current offset and clamped at zero. Any other kind casts
 * the captured object to p6.h_2, calls b() on it and returns Unit.
 */
package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt
import p6.b

/**
 * Kind 0 measures and places a top bar that collapses with its scroll behavior;
 * the other kind is a three-argument cancellation callback on the captured object.
 */
@OptIn(ExperimentalMaterial3Api::class)
class LayoutOrDisposeLambda(private val kind: Int, private val captured: Any?) : Function3<Any?, Any?, Any?, Any?> {
  override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
    return when (kind) {
      0 -> {
        val scope = first as MeasureScope
        val measurable = second as Measurable
        val constraints = third as Constraints
        val placeable = measurable.measure(constraints)
        val scrollBehavior = captured as AppBarScrollBehavior?
        val barState = if (scrollBehavior != null) scrollBehavior.behavior.state else null
        if (barState != null) {
          // A limit of minus the full height lets the bar collapse completely. The value is
          // written only when it differs, so an unchanged height does not cause a state write.
          val offsetLimit = -placeable.height.toFloat()
          if (barState.heightOffsetLimit != offsetLimit) {
            barState.heightOffsetLimit = offsetLimit
          }
        }
        // The offset is zero or negative, so the bar shrinks. With a height of 64 and an offset of
        // −20 the result is 44. An offset of −70 gives −6, which the next call clamps to 0. When
        // no scroll behavior is captured, the full height is used.
        val height = (placeable.height + (barState?.heightOffset ?: 0.0f)).roundToInt()
        scope.layout(
          placeable.width,
          if (height < 0) 0 else height,
          emptyMap(),
          DispatchLambda(0, placeable) as Placeable.PlacementScope.() -> Unit
        )
      }
      else -> {
        (captured as p6.h_2).b()
        // Unit is returned explicitly so both branches of the when produce a value of the Any?
        // return type.
        Unit
      }
    }
  }
}
