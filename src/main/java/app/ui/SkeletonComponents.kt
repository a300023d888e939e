/*
 * Draws loading placeholders in Compose: SkeletonItem is the one block that the lines, rows,
 * lists, headers and surfaces are all built from. A block paints a flat mix of two scheme colours,
 * then, in its draw pass, a lighter band read from a shared State<Float> sweep. ProvideSkeleton
 * makes one sweep with rememberSkeletonPainter and hands it down through skeletonProvider, so
 * every block under it moves in step. A block outside any provider makes its own sweep. Under
 * reduced motion no sweep is made and blocks stay flat. The top-level functions at the end only
 * forward to the object's members.
 */
package app.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import app.ui.components.AppComponents

/**
 * Skeleton placeholders: blocks, lines, rows, lists and cards that sweep while a screen loads.
 */
object SkeletonComponents {

/**
 * Holds null unless ProvideSkeleton supplies a value. On null, each SkeletonItem falls back to a
 * sweep of its own. The State object stays the same while its value changes, so a static local is
 * enough.
 */
val skeletonProvider: ProvidableCompositionLocal<State<Float>?> = staticCompositionLocalOf<State<Float>?> { null }

/** A skeleton block: a mix of [ground3] and [inkFaint] with the sweep drawn over it. */
@JvmStatic
@Composable
fun SkeletonItem(modifier: Modifier, shape: Shape = RoundedCornerShape(Dimens.radiusSmall)) {
    // A sweep supplied by a provider is still used here even when motion is reduced. Only the
    // fallback sweep is skipped.
    val animationsOff = reducedMotion()
    val painter = skeletonProvider.current ?: if (animationsOff) null else rememberSkeletonPainter()
    val scheme = RoomTheme.currentScheme()
    val room = RoomComponents.rememberRoomState()
    // Both sweep colours are kept faint: alpha 0.24 on dark schemes and 0.18 on light ones.
    val opacity = if (scheme.dark) 0.24f else 0.18f
    val fillBrush = room.fill.copy(alpha = opacity)
    val hoverBrush = room.hover.copy(alpha = opacity)
    // The band travels across the whole screen width, not across the block. This lets side-by-side
    // blocks share one band position, which shows as a single sweep.
    val trackWidth = LocalConfiguration.current.screenWidthDp.dp
    val widthState = remember { mutableFloatStateOf(0f) }
    // The callback is remembered so the modifier chain stays equal across recompositions.
    val widthModifier = modifier.onGloballyPositioned(remember { { c: LayoutCoordinates -> widthState.floatValue = c.size.width.toFloat() } })
    val clipped = widthModifier.clip(shape)
    val backgrounded = clipped.background(lerp(scheme.ground3, scheme.inkFaint, 0.5f), shape)
    // The draw object is rebuilt only when the sweep, screen width or colours change. Sweep values
    // are read inside the draw pass, so each frame redraws without recomposing.
    val drawSkeleton: (DrawScope) -> Unit = remember(painter, trackWidth, fillBrush, hoverBrush) {
        SkeletonDrawLambda(painter, trackWidth, fillBrush, hoverBrush, widthState)
    }
    Box(backgrounded.drawBehind(drawSkeleton))
}

@JvmStatic
@Composable
fun SkeletonSurface(modifier: Modifier = Modifier, lines: Int) {
    // The lines are passed as the slot content of the themed surface, which is stretched to full
    // width.
    val body: @Composable () -> Unit = { SurfaceContent(lines) }
    AppComponents.ThemedSurface(
        modifier.fillMaxWidth(1f), null, slotLambda(-1786242304, body), currentComposer, 0, 2,
    )
}

/** [SkeletonSurface] under the name some screens use. */
@JvmStatic
@Composable
fun SkeletonCard(modifier: Modifier = Modifier, lines: Int) = SkeletonSurface(modifier, lines)

/** [lines] skeleton lines, each a little shorter than the one above. */
@Composable
private fun SurfaceContent(lines: Int) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.lineGap)) {
        // Widths run in a cycle of four: 1.0, 0.85, 0.70, 0.55, then back to 1.0. A count of zero
        // or less draws no lines.
        repeat(lines) { SkeletonSpacer(width = 1f - 0.15f * (it % 4)) }
    }
}

/**
 * Wrap a loading screen in this so all of its blocks share one sweep instead of each starting an
 * infinite transition. Under reduced motion it provides null, and the blocks inside stay flat.
 */
@JvmStatic
@Composable
fun ProvideSkeleton(modifier: Modifier = Modifier, label: String, content: @Composable ColumnScope.() -> Unit) {
    val painter = if (reducedMotion()) null else rememberSkeletonPainter()
    CompositionLocalProvider(skeletonProvider provides painter) { SkeletonColumn(modifier, label, content) }
}

/**
 * The skeleton's column: [content] spaced by [Dimens.itemSpacing] from the start edge, read out as [label]
 * alone (the placeholder rows themselves say nothing).
 */
@Composable
private fun SkeletonColumn(modifier: Modifier, label: String, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier.clearAndSetSemantics { contentDescription = label },
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        horizontalAlignment = Alignment.Start,
        content = content,
    )
}

/** [ProvideSkeleton] under the names some screens use. */
@JvmStatic
@Composable
fun LoadingState(modifier: Modifier = Modifier, label: String, content: @Composable ColumnScope.() -> Unit) =
    ProvideSkeleton(modifier, label, content)

/**
 * Same as LoadingState: one more name for ProvideSkeleton.
 */
@JvmStatic
@Composable
fun SkeletonGroup(modifier: Modifier = Modifier, label: String, content: @Composable ColumnScope.() -> Unit) =
    ProvideSkeleton(modifier, label, content)

/** A skeleton line across [width] of the available width. */
@JvmStatic
@Composable
fun SkeletonSpacer(modifier: Modifier = Modifier, width: Float, height: Dp = 12.dp) {
    SkeletonItem(modifier.fillMaxWidth(width).height(height))
}

/** A skeleton list: a title line and [count] rows. */
@JvmStatic
@Composable
fun SkeletonList(modifier: Modifier = Modifier, count: Int) {
    // The section is a card with large corners, the scheme's card colour and a thin border.
    val sectionShape = RoundedCornerShape(Dimens.radiusLarge)
    val scheme = RoomTheme.currentScheme()
    val filled = modifier.fillMaxWidth(1f)
    // The result is unused: the chain goes on from [filled].
    RoomTheme.surfaceLevel(filled, SurfaceLevel.One, sectionShape)
    val sectionModifier = filled
        .clip(sectionShape)
        .background(scheme.card, sectionShape)
        .border(ThemeConstants.spaceSingle.dp, ToggleStyles.overlayColor(scheme.roles), sectionShape)
    Column(modifier = sectionModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The title is a single 112 by 14 dp line, padded like a screen header.
        Row(modifier = Modifier.padding(horizontal = Spacing.screenHorizontal, vertical = Spacing.headerVertical), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            SkeletonItem(Modifier.width(112.dp).height(14.dp))
        }
        // A divider comes before every row, including the first. For count 3 the order is: title,
        // divider, row, divider, row, divider, row.
        repeat(count) {
            AppComponents.HairlineDivider(null, currentComposer, 0)
            SkeletonRow()
        }
    }
}

/** [rows] skeleton rows. */
@JvmStatic
@Composable
fun SkeletonRows(modifier: Modifier = Modifier, rows: Int) {
    // Unlike SkeletonList, these rows get no title, card or dividers.
    Column(modifier) { repeat(rows) { SkeletonRow() } }
}

/** A skeleton row: a dot, two lines, a figure and a chip. */
@JvmStatic
@Composable
fun SkeletonRow(modifier: Modifier = Modifier) {
    // Each row is at least 56 dp tall, whatever its content's height.
    Row(
        modifier =
            modifier
                .fillMaxWidth(1f)
                .heightIn(min = 56.dp)
                .padding(horizontal = Spacing.screenHorizontal, vertical = Spacing.rowVertical),
        horizontalArrangement = Arrangement.spacedBy(Spacing.itemGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SkeletonItem(Modifier.size(12.dp, 12.dp))
        // The weighted column takes all leftover width, which pushes the figure and the chip to
        // the end edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Spacing.lineGap),
            horizontalAlignment = Alignment.Start,
        ) {
            SkeletonItem(Modifier.width(56.dp).height(14.dp))
            SkeletonItem(Modifier.width(88.dp).height(10.dp))
        }
        SkeletonItem(Modifier.width(64.dp).height(14.dp))
        // The chip uses a larger corner radius than the other blocks, which use the small default.
        SkeletonItem(Modifier.width(56.dp).height(24.dp), shape = RoundedCornerShape(Dimens.radiusMedium))
    }
}

/** [SkeletonSpacer] for callers in compiled form: [height] is in dp. */
@JvmStatic
fun SkeletonSpacer(modifier: Modifier, width: Float, height: Float, composer: androidx.compose.runtime.Composer, changed: Int) =
    compose(composer) { SkeletonSpacer(modifier, width, height.dp) }

/** [SkeletonRow] for callers in compiled form. */
@JvmStatic
fun SkeletonRow(modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int) =
    compose(composer) { SkeletonRow(modifier ?: Modifier) }

/** A skeleton block of two lines. */
@JvmStatic
@Composable
fun SkeletonHeader(modifier: Modifier) {
    // The ground3 fill is drawn as a rectangle, but the clip before it gives it rounded corners.
    Column(
        modifier =
            modifier
                .clip(RoundedCornerShape(Dimens.radiusMedium))
                .background(RoomTheme.currentScheme().ground3, RectangleShape)
                .padding(horizontal = Spacing.blockHorizontal, vertical = Spacing.blockVertical),
        verticalArrangement = Arrangement.spacedBy(Spacing.lineGap),
        horizontalAlignment = Alignment.Start,
    ) {
        // A short caption line sits above a taller, wider value line.
        SkeletonItem(Modifier.width(48.dp).height(10.dp))
        SkeletonItem(Modifier.width(72.dp).height(20.dp))
    }
}

/** The skeleton sweep: 0f to 1f, repeating without end. */
@JvmStatic
@Composable
fun rememberSkeletonPainter(): State<Float> {
    // The sweep rises linearly from 0 to 1 over 1100 ms. It then holds at 1 until 1400 ms and
    // restarts at 0, which leaves a 300 ms pause with the band past the screen's end.
    val transition = rememberInfiniteTransition("skeleton")
    val sweepKeyframes = remember {
        keyframes<Float> {
            durationMillis = 1400
            0f at 0 using LinearEasing
            1f at 1100
        }
    }
    return transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(sweepKeyframes, RepeatMode.Restart),
        label = "sweep",
    )
}
}

/**
 * Draws the skeleton sweep: a band from the hover colour to the fill colour and back that crosses
 * the block as [painter] runs from 0 to 1 over the screen's width [track].
 */
private class SkeletonDrawLambda(
    private val painter: State<Float>?,
    private val track: Dp,
    private val fill: Color,
    private val hover: Color,
    private val width: androidx.compose.runtime.MutableFloatState,
) : (DrawScope) -> Unit {
    /**
     * Coordinates are local to the block. The band's start therefore depends only on progress,
     * screen width and block width, not on where the block sits.
     */
    override fun invoke(scope: DrawScope) {
        // With no sweep, nothing is drawn here and only the flat background shows.
        val progress = painter?.value ?: return
        // The band is as wide as the block. The floor of 1 px keeps the gradient's start and end
        // apart for a block still zero wide.
        val band = scope.size.width.coerceAtLeast(1f)
        // The band starts fully left of the block at progress 0 and ends at the screen's width at
        // progress 1. Example: 360 dp at density 3 gives 1080 px; for a 300 px block the start is
        // -300 at progress 0, 390 at progress 0.5 and 1080 at progress 1.
        val start = (track.value * scope.density + band) * progress - band
        // Both ends of the gradient are the fill colour. Clamping therefore paints fill outside
        // the band, with the hover colour peaking at its middle.
        scope.drawRect(Brush.horizontalGradient(listOf(fill, hover, fill), start, start + band))
    }
}

/** The skeleton pieces under the names some screens import. */
@Composable
fun ProvideSkeleton(modifier: Modifier = Modifier, label: String, content: @Composable ColumnScope.() -> Unit) =
    SkeletonComponents.ProvideSkeleton(modifier, label, content)

/**
 * Forwards to SkeletonComponents.SkeletonList.
 */
@Composable
fun SkeletonList(modifier: Modifier = Modifier, count: Int) = SkeletonComponents.SkeletonList(modifier, count)

/**
 * Forwards to SkeletonComponents.SkeletonItem, keeping the same default shape.
 */
@Composable
fun SkeletonBlock(modifier: Modifier, shape: Shape = RoundedCornerShape(Dimens.radiusSmall)) =
    SkeletonComponents.SkeletonItem(modifier, shape)

/**
 * Forwards to SkeletonComponents.SkeletonSpacer, but the width defaults here to the full 1f.
 */
@Composable
fun SkeletonLine(modifier: Modifier = Modifier, width: Float = 1f, height: Dp = 12.dp) =
    SkeletonComponents.SkeletonSpacer(modifier, width, height)
