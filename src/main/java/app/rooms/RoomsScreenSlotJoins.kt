package app.rooms

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.ui.SkeletonComponents
import app.ui.compose

/*
 * What RoomsScreenSlots calls beside its own kinds: the skeleton pieces in compiled form, and the
 * rows its "Reading your rooms" group holds.
 */

internal object RoomsScreenSingletons {
    /** The rooms being read: three skeleton rows in the group. */
    val skeletonContent: @Composable ColumnScope.() -> Unit = { SkeletonComponents.SkeletonList(count = 3) }
}

/** [SkeletonComponents.SkeletonCard] in compiled form; bit 0 of [defaults] leaves out [modifier]. */
@Suppress("UNUSED_PARAMETER")
internal fun SkeletonComponents.SkeletonCard(modifier: Modifier?, lines: Int, composer: Composer, changed: Int, defaults: Int) =
    compose(composer) { SkeletonCard(if ((defaults and 1) != 0 || modifier == null) Modifier else modifier, lines) }

/** [SkeletonComponents.SkeletonRows] in compiled form; bit 0 of [defaults] leaves out [modifier]. */
@Suppress("UNUSED_PARAMETER")
internal fun SkeletonComponents.SkeletonRows(modifier: Modifier?, rows: Int, composer: Composer, changed: Int, defaults: Int) =
    compose(composer) { SkeletonRows(if ((defaults and 1) != 0 || modifier == null) Modifier else modifier, rows) }

/** [SkeletonComponents.SkeletonGroup] in compiled form; bit 0 of [defaults] leaves out [modifier]. */
@Suppress("UNUSED_PARAMETER")
internal fun SkeletonComponents.SkeletonGroup(
    modifier: Modifier?, label: String, content: @Composable ColumnScope.() -> Unit, composer: Composer, changed: Int, defaults: Int,
) = compose(composer) { SkeletonGroup(if ((defaults and 1) != 0 || modifier == null) Modifier else modifier, label, content) }

/** One of [RoomsScreenSlots]' kinds as a column's content, under its own restart group [key]. */
@Suppress("UNCHECKED_CAST")
internal fun roomsSlot(key: Int, slot: RoomsScreenSlots): @Composable ColumnScope.() -> Unit =
    composableLambdaInstance(key, true, slot) as @Composable ColumnScope.() -> Unit

/** [RoomsScreenSlots] drawn in place from source-form code. */
@Composable
internal fun RoomsScreenSlots.Draw() = this(null, androidx.compose.runtime.currentComposer, 0)
