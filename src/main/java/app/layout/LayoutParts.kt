@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import app.ui.Spacing
import app.ui.compose

/** The arrangements some layouts take by these names. */
object Arrangements {
    fun spacedBy(space: Dp): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)

    fun spacedBy(space: Dp, alignment: Alignment.Horizontal): Arrangement.Horizontal = Arrangement.spacedBy(space, alignment)

    val start: Arrangement.Horizontal = Arrangement.Start
}

/** A column's scope, as a column's content receives it. */
typealias ContentScope = ColumnScope

/** The measure policy of a row, for callers in compiled form. */
object RowPolicies {
    fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy {
        var policy: MeasurePolicy? = null
        compose(composer) { policy = rowMeasurePolicy(arrangement, alignment) }
        return policy!!
    }

    fun rememberRowPolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        measurePolicy(arrangement, alignment, composer, changed)
}

/** The measure policy of a column, for callers in compiled form. */
object ColumnPolicies {
    fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy {
        var policy: MeasurePolicy? = null
        compose(composer) { policy = columnMeasurePolicy(arrangement, alignment) }
        return policy!!
    }
}

/** A layout that places nothing and takes the smallest size allowed. */
object EmptyPolicy {
    @JvmField
    val INSTANCE = MeasurePolicy { _, constraints: Constraints -> layout(constraints.minWidth, constraints.minHeight) {} }
}

/** The spacing unit of the layouts, in dp. */
object LayoutMetrics {
    @JvmField
    val SPACING: Float = Spacing.sm.value
}

/** The side padding of a screen's content, for callers in compiled form. */
object ComposeHelpers {
    fun defaultPadding(composer: Composer): Dp = Spacing.gutter
}

/** The icons some layouts draw. */
object ComposeLayouts {
    fun retryIcon(): ImageVector = Icons.Outlined.Refresh
}
