@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE", "UNCHECKED_CAST")

package c0

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.foundation.layout classes and
 * members (and a few statics R8 merged into the same classes) under renamed (R8-style) names in package c0,
 * each pointing at the real class or member of the versions in the build.
 */

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.ui.compose
import kotlinx.coroutines.flow.Flow
import app.ui.composeResult
import androidx.compose.foundation.layout.RowColumnParentData
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

/** `c0.y_2`: the column scope. */
typealias y_2 = androidx.compose.foundation.layout.ColumnScope

/** `c0.g0_2`: padding values. */
typealias g0_2 = PaddingValues

/** `c0.g0_2(start, top, end, bottom)`: `PaddingValues(start, top, end, bottom)`. */
fun g0_2(start: Dp, top: Dp, end: Dp, bottom: Dp): PaddingValues = PaddingValues(start, top, end, bottom)

/** `c0.v0_2`: the window insets holder of the current view. */
typealias v0_2 = WindowInsetsHolder

/** `c0.j_2`: `Arrangement`, its fields in declaration order and `spacedBy`. */
object j_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val d: Arrangement.Vertical = Arrangement.Bottom
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmStatic fun g(space: Any?): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(androidx.compose.foundation.layout.dpOf(space))
}

/** `c0.v_2.a`: `columnMeasurePolicy(arrangement, alignment)`. */
object v_2 {
    @JvmStatic fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        composeResult(composer) { columnMeasurePolicy(arrangement, alignment) }
}

/** `c0.k0_2.a`: `rowMeasurePolicy(arrangement, alignment)`. */
object k0_2 {
    @JvmStatic fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        composeResult(composer) { rowMeasurePolicy(arrangement, alignment) }
}

/** `c0.o_2`: `Box(modifier)` and `maybeCachedBoxMeasurePolicy`. */
object o_2 {
    @JvmStatic fun a(modifier: Modifier, composer: Composer, changed: Int) {
        compose(composer) { Box(modifier) }
    }

    @JvmStatic fun d(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}

/** `c0.n0_2.a(weight)`: the row weight modifier, `LayoutWeightElement(weight, fill = true)`. */
object n0_2 {
    @JvmStatic fun a(weight: Float): Modifier = LayoutWeightElement(weight, true)
}

/** `c0.c_2.e(composer)`: `WindowInsetsHolder.current()`, read by the `WindowInsets.*` getters. */
object c_2 {
    @JvmStatic fun e(composer: Composer): CurrentInsets = CurrentInsets(composeResult(composer) { WindowInsetsHolder.current() })
}

/** The window's insets as `c0.c_2.e` hands them on: `b`, `f`, `g` are `displayCutout`, `statusBars`, `systemBars`. */
class CurrentInsets internal constructor(private val holder: WindowInsetsHolder) {
    val b: WindowInsets get() = holder.displayCutout
    val f: WindowInsets get() = holder.statusBars
    val g: WindowInsets get() = holder.systemBars
}

/** `holder.b`, `holder.f`, `holder.g`: `displayCutout`, `statusBars`, `systemBars`. */
val WindowInsetsHolder.b: WindowInsets get() = displayCutout
val WindowInsetsHolder.f: WindowInsets get() = statusBars
val WindowInsetsHolder.g: WindowInsets get() = systemBars

/** `c0.q0_2(a, b)`: the union of two insets (`UnionInsets`). */
fun q0_2(first: WindowInsets, second: WindowInsets): WindowInsets = first.union(second)

/** `c0.c0_2(insets, sides)`: the insets limited to the given sides (`LimitInsets`). */
fun c0_2(insets: WindowInsets, sides: Int): WindowInsets = insets.only(sidesOf(sides))

/**
 * The sides whose bits are [bits], built from the public sides (the value constructor is private): each of
 * Start (9), End (6), Left (10), Right (5), Top (16) and Bottom (32) whose bits all lie in [bits].
 */
private fun sidesOf(bits: Int): WindowInsetsSides = listOf(
    WindowInsetsSides.Start to 9, WindowInsetsSides.End to 6, WindowInsetsSides.Left to 10,
    WindowInsetsSides.Right to 5, WindowInsetsSides.Top to 16, WindowInsetsSides.Bottom to 32,
).filter { (_, b) -> bits and b == b }.map { it.first }.reduce { a, b -> a + b }

/** `c0.x0_2.a(modifier, insets)`: `modifier.windowInsetsPadding(insets)`. */
object x0_2 {
    @JvmStatic fun a(modifier: Modifier, insets: WindowInsets): Modifier = modifier.windowInsetsPadding(insets)
}

/** `c0.z0_2.l()`: the outlined search icon (`Icons.Outlined.Search`). */
object z0_2 {
    @JvmStatic fun l(): ImageVector = Icons.Outlined.Search
}

/** `c0.A0_2`: Room statics: `getColumnIndexOrThrow` and `createFlow`. */
object A0_2 {
    @JvmStatic fun q(statement: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(statement, name)

    @JvmStatic fun <R> j(db: RoomDatabase, tables: Array<String>, block: (SQLiteConnection) -> R): Flow<R> =
        createFlow(db, false, tables, block)
}

/** `c0.o0.a`: `RowScopeInstance`. */
object o0 {
    @JvmField val a: RowScope = RowScopeInstance
}

/** `c0.j0_2`: `RowColumnParentData`; `a` is its `weight`. */
typealias j0_2 = RowColumnParentData
val RowColumnParentData.a: Float get() = weight

/**
 * `c0.u_2(policy, content, n)`: BoxWithConstraints' measure block: subcomposes [content] in a scope of the
 * incoming constraints and measures it with the box [policy].
 */
class u_2(private val policy: MeasurePolicy, private val content: Any, @Suppress("UNUSED_PARAMETER") id: Int) :
    (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        val boxScope = ConstraintsScope(scope, constraints)
        val measurables = scope.subcompose(Unit) { (content as ComposableLambda).invoke(boxScope, currentComposer, 0) }
        return with(policy) { scope.measure(measurables, constraints) }
    }
}

/** BoxWithConstraints' scope (the library's is file-private): the constraints, in dp too. */
private data class ConstraintsScope(private val density: Density, override val constraints: Constraints) :
    BoxWithConstraintsScope, BoxScope by BoxScopeInstance {
    override val minWidth: Dp get() = with(density) { constraints.minWidth.toDp() }
    override val maxWidth: Dp get() = with(density) { if (constraints.hasBoundedWidth) constraints.maxWidth.toDp() else Dp.Infinity }
    override val minHeight: Dp get() = with(density) { constraints.minHeight.toDp() }
    override val maxHeight: Dp get() = with(density) { if (constraints.hasBoundedHeight) constraints.maxHeight.toDp() else Dp.Infinity }
}
