/*
 * Renders one lazy-list item of the tools screen, picked by variant: 0 to 4 each map to a fixed
 * section, and any other value, negatives included, falls through to the password section.
 */
package app.scanner

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui.compose

internal class ToolItemRenderer(private val variant: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = compose(composer) {
        when (variant) {
            0 -> toolBackground()
            1 -> positionPlannerSection()
            2 -> cleanTextSection()
            3 -> unitConverterSection()
            4 -> sha256Section()
            else -> passwordSection()
        }
    }
}
