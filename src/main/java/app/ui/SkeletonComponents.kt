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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.boot.ActivityContent
import app.boot.PainterSpecSpec
import app.platform.ValueProvider
import app.ui.components.AppComponents

/**
 * SkeletonComponents.kt — Skeleton Composables и вспомогательные.
 */

val skeletonProvider: ProvidableCompositionLocal<State<Float>?> = staticCompositionLocalOf(ValueProvider(12))

/** Скелетон-блок: фон — смесь [ground3] и [inkFaint], поверх — анимированная отрисовка. */
@Composable
fun SkeletonItem(modifier: Modifier, shape: Shape = RoundedCornerShape(Dimens.radiusSmall)) {
    val animationsOff = ThemeDefaults.currentBooleanLocal()
    // A local painter is created only when no ancestor supplied one and animations are on. With
    // animations off, the painter stays null.
    val painter = skeletonProvider.current ?: if (animationsOff) null else rememberSkeletonPainter()
    val scheme = RoomTheme.currentScheme()
    val room = RoomComponents.rememberRoomState()
    // The dark scheme gets a higher alpha for the sweep colours.
    val opacity = if (scheme.dark) 0.24f else 0.18f
    val fillBrush = room.fill.copy(alpha = opacity)
    val hoverBrush = room.hover.copy(alpha = opacity)
    val trackWidthPx = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.toDp() }
    val widthState = remember { mutableFloatStateOf(0f) }
    // The remembered callback object stays the same across recompositions and writes the laid-out
    // width into widthState.
    val widthModifier = modifier.onGloballyPositioned(remember { IndexedComposable(2, widthState) })
    // The clip comes before the background and drawBehind, so both the fill and the sweep stay
    // inside the shape.
    val clipped = widthModifier.clip(shape)
    // The base colour is the midpoint between ground3 and inkFaint.
    val backgrounded = clipped.background(lerp(scheme.ground3, scheme.inkFaint, 0.5f), shape)
    // The lambda is rebuilt only when the painter, track width or either brush changes.
    val drawSkeleton: (DrawScope) -> Unit = remember(painter, trackWidthPx, fillBrush, hoverBrush) {
        // The state object itself is passed, not its value, so the lambda is not rebuilt when only
        // the width changes.
        SkeletonDrawLambda(painter, trackWidthPx, fillBrush, hoverBrush, widthState)
    }
    Box(backgrounded.drawBehind(drawSkeleton))
}

@Composable
fun SkeletonSurface(modifier: Modifier = Modifier, index: Int) {
    AppComponents.ClickableBox(modifier = modifier.fillMaxWidth(1f), content = { SurfaceContent(index) })
}

@Composable
fun ProvideSkeleton(modifier: Modifier = Modifier, label: String, content: @Composable () -> Unit) {
    val painter = if (ThemeDefaults.currentBooleanLocal()) null else rememberSkeletonPainter()
    // Every skeleton item below reads this one State, so they all sweep in step from a single
    // transition.
    CompositionLocalProvider(skeletonProvider provides painter) { ActivityContent(modifier, label, content, 1) }
}

/** Скелетон-полоса на долю ширины. */
@Composable
fun SkeletonSpacer(modifier: Modifier = Modifier, width: Float, height: Dp = 12.dp) {
    // The width is a fraction of the available width, so 0.6f fills 60% of it.
    SkeletonItem(modifier.fillMaxWidth(width).height(height))
}

/** Скелетон-список. */
@Composable
fun SkeletonList(modifier: Modifier = Modifier, count: Int) {
    val sectionShape = RoundedCornerShape(Dimens.radiusLarge)
    val scheme = RoomTheme.currentScheme()
    val filled = modifier.fillMaxWidth(1f)
    // Результат не используется: цепочка продолжается от [filled].
    RoomTheme.surfaceLevel(filled, SurfaceLevel.One, sectionShape)
    val sectionModifier = filled
        .clip(sectionShape)
        .background(scheme.card, sectionShape)
        .border(ThemeConstants.spaceSingle, ToggleStyles.overlayColor(scheme), sectionShape)
    Column(modifier = sectionModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.padding(horizontal = Spacing.screenHorizontal, vertical = Spacing.headerVertical), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            SkeletonItem(Modifier.width(112.dp).height(14.dp))
        }
        // A divider goes before every row, including the first, so the title is also separated.
        // With a count of zero, only the title row is shown.
        repeat(count) {
            AppComponents.Divider()
            SkeletonRow()
        }
    }
}

/** Строка в скелетоне. */
@Composable
fun SkeletonRow(modifier: Modifier = Modifier) {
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
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Spacing.lineGap),
            horizontalAlignment = Alignment.Start,
        ) {
            SkeletonItem(Modifier.width(56.dp).height(14.dp))
            SkeletonItem(Modifier.width(88.dp).height(10.dp))
        }
        SkeletonItem(Modifier.width(64.dp).height(14.dp))
        SkeletonItem(Modifier.width(56.dp).height(24.dp), shape = RoundedCornerShape(Dimens.radiusMedium))
    }
}

/** Скелетон-блок из двух строк. */
@Composable
fun SkeletonHeader(modifier: Modifier) {
    Column(
        modifier =
            modifier
                .clip(RoundedCornerShape(Dimens.radiusMedium))
                .background(RoomTheme.currentScheme().ground3, RectangleShape)
                .padding(horizontal = Spacing.blockHorizontal, vertical = Spacing.blockVertical),
        verticalArrangement = Arrangement.spacedBy(Spacing.lineGap),
        horizontalAlignment = Alignment.Start,
    ) {
        SkeletonItem(Modifier.width(48.dp).height(10.dp))
        SkeletonItem(Modifier.width(72.dp).height(20.dp))
    }
}

/** Бегущий пик скелетона: 0f..1f, петля бесконечная. */
@Composable
fun rememberSkeletonPainter(): State<Float> {
    val transition = rememberInfiniteTransition("skeleton")
    // The keyframe spec is remembered so it is not rebuilt on every recomposition.
    val sweepKeyframes = remember { PainterSpecSpec(12) }
    return transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(keyframes(sweepKeyframes), RepeatMode.Restart),
        label = "sweep",
    )
}
