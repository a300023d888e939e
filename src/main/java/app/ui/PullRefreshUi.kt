/*
 * Builds the screen scaffolding around a pull-to-refresh indicator. The column composable stacks
 * the main content over optional trailing content and publishes through LocalRefreshing whether
 * that trailing content exists. The title bar reads that flag to leave navigation-bar space out of
 * its padding. Only when settings are shown does it build a collapsing scroll state, and it
 * latches the first time the back control appears before handing everything to TitleBarContent.
 * The indicator slides down and turns in step with the pull distance, and spins without end while
 * refreshing unless motion is reduced.
 */
@file:JvmName("PullRefreshUiKt")

package app.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import app.quote.AlertResult

// True inside a contentColumn that shows extra content below its main content.
val LocalRefreshing = staticCompositionLocalOf { false }

/** [LocalRefreshing] for callers in compiled form. */
@JvmField
val refreshLocal = LocalRefreshing
/**
 * Square size of the refresh badge; its measured height is what the badge is shifted up by, so at
 * zero pull it sits just above its layout slot.
 */
val indicatorSize = 40.dp

/**
 * The weighted Box takes all height left after the trailing content, which is drawn after it and
 * so sits at the column's bottom.
 */
@Composable
fun contentColumn(
    modifier: Modifier,
    topContent: (@Composable () -> Unit)?,
    content: @Composable () -> Unit
) {
    Column(modifier = modifier.fillMaxSize().background(voltageRoles().background, RectangleShape)) {
        var contentModifier: Modifier = Modifier
        // Descendants of the main content then see the bottom navigation inset as already
        // consumed.
        if (topContent != null) {
            // The content below takes care of the navigation bar.
            contentModifier = contentModifier.consumeWindowInsets(
                WindowInsets.navigationBars.only(WindowInsetsSides.Bottom)
            )
        }
        Box(modifier = Modifier.weight(1f).fillMaxWidth().then(contentModifier)) {
            // Only the main content sees true here; titleBar reads it as hasBottomBar.
            CompositionLocalProvider(LocalRefreshing provides (topContent != null)) {
                content()
            }
        }
        if (topContent != null) {
            topContent()
        }
    }
}

@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun titleBar(
    title: String,
    modifier: Modifier,
    glyph: Glyph?,
    onBack: (() -> Unit)?,
    alert: AlertResult?,
    showBack: Boolean,
    onAction: (() -> Unit)?,
    showSettings: Boolean,
    topAction: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // Only a bar with settings collapses and gets a scroll state; remember is keyed on the
    // behavior, so a new behavior instance gets a new state.
    val scrollState = if (showSettings) {
        // Snaps between expanded and collapsed with a 240 ms tween on the standard easing.
        val behavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
            snapAnimationSpec = tween(durationMillis = 240, easing = Easings.standard)
        )
        remember(behavior) { CollapsingTitleState(behavior) }
    } else {
        null
    }
    val layoutInfo = LocalLayoutInfo.current
    val gutter = screenGutter()
    val hasBottomBar = LocalRefreshing.current
    val navigationBarPadding = WindowInsets.navigationBars
        .only(WindowInsetsSides.Bottom)
        .asPaddingValues()
        .calculateBottomPadding()
    // Example: with a 48dp navigation bar and neither a bottom bar nor the keyboard, the bottom
    // padding is titleBottom + 48dp; with either one, it is titleBottom alone.
    val imeVisible = WindowInsets.isImeVisible
    // No navigation bar space when a bottom bar or the keyboard already covers it.
    val contentPadding = PaddingValues(
        start = gutter,
        top = Spacing.titleTop,
        end = gutter,
        bottom = Spacing.titleBottom + if (hasBottomBar || imeVisible) 0.dp else navigationBarPadding
    )
    // Latches true the first time showBack becomes true and is not reset when showBack turns false
    // again.
    val appeared = remember { mutableStateOf(false) }
    // Keyed on showBack, so it reruns on each change but only ever sets the flag, never clears it.
    LaunchedEffect(showBack) {
        if (showBack) {
            appeared.value = true
        }
    }
    val reducedMotion = reducedMotion()
    // The effect runs after composition, so on the first frame with showBack true appeared is
    // still false and the title stays hidden unless motion is reduced; the next recomposition
    // shows it.
    val showTitle = showBack && (appeared.value || reducedMotion)
    ProvideGlyph(glyph ?: LocalGlyph.current) {
        TitleBarContent(
            modifier,
            title,
            glyph ?: LocalGlyph.current,
            onBack,
            scrollState,
            alert,
            topAction,
            showBack,
            onAction,
            showTitle,
            content,
            contentPadding,
            layoutInfo,
            appeared
        )
    }
}

/**
 * Draws the pull-to-refresh badge: a clipped, bordered, elevated box holding the current glyph,
 * hidden from accessibility, moved and turned by the pull state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun refreshIndicator(
    state: PullToRefreshState,
    refreshing: Boolean,
    modifier: Modifier
) {
    val palette = voltageRoles()
    val glyph = LocalGlyph.current
    val colors = glyphColors(glyph)
    val reducedMotion = reducedMotion()
    // A real infinite transition exists only while refreshing with motion allowed; otherwise a
    // fixed 0 state is used, so a refreshing badge with reduced motion does not turn.
    val rotation: State<Float> = if (refreshing && !reducedMotion) {
        val transition = rememberInfiniteTransition(label = "refresh")
        transition.animateFloat(
            initialValue = 0f,
            targetValue = 90f,
            animationSpec = infiniteRepeatable(ThemeDefaults.createAnimatedSpec(420, 0), RepeatMode.Restart),
            label = "refresh turn"
        )
    } else {
        remember { mutableFloatStateOf(0f) }
    }
    val shape = RoundedCornerShape(Corners.large)
    val threshold = PullToRefreshDefaults.PositionalThreshold
    val indicatorModifier = modifier
        .graphicsLayer {
            // Pinned to 1 while refreshing; otherwise the pull fraction, 0 at rest and 1 at the
            // threshold, possibly more when overpulled.
            val progress = if (refreshing) 1f else state.distanceFraction
            // At fraction 0 the shift is minus the badge height, so it is fully above; at fraction
            // 1 its bottom edge lands one threshold below its slot.
            translationY = progress * threshold.toPx() - size.height
        }
        .size(indicatorSize)
    val elevatedModifier = indicatorModifier.elevation(Elevation.One, shape)
    Box(
        modifier = elevatedModifier
            .clip(shape)
            .background(palette.container, shape)
            .border(Strokes.regular, palette.outline, shape)
            .clearAndSetSemantics { },
        contentAlignment = Alignment.Center
    ) {
        // Accent color once the pull reaches the threshold or a refresh is running; the inactive
        // color below it.
        val active = refreshing || state.distanceFraction >= 1f
        GlyphIcon(
            glyph,
            Modifier.graphicsLayer {
                // While pulling, the turn follows the pull, e.g. fraction 0.5 gives 45 degrees;
                // while refreshing it follows the looping 0 to 90 degree animation.
                rotationZ = if (refreshing) rotation.value else state.distanceFraction * 90f
            },
            IconSizes.medium,
            if (active) colors.accent else palette.inactive
        )
    }
}
