/*
 * Draws a collapsing screen header: a top row with a back button or room badge, a brand mark that
 * crossfades into the uppercased title, the room's mark and name, a large title that shrinks away,
 * an optional status banner and, last, a thin status band. titleBar drives all the collapse
 * effects from the route's collapsedFraction, which it reads only inside layout and graphicsLayer
 * blocks, never during composition. It passes the quote status to both the banner and bandSweep.
 * bandSweep turns that status into a dash pattern and an accessibility label, crossfades from the
 * previously shown room's fill through the shared lastShownRoom and, while refreshing with motion
 * allowed, sweeps a block across the strip.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.export.BackArrow
import app.quote.AlertResult
import app.quote.Cached
import app.quote.Live
import app.quote.ProviderNames
import app.quote.Unavailable
import app.rooms.lastShownRoom
import com.ixrerio.world.design.QuoteStatusIndicators
import kotlin.math.roundToInt

/**
 * Groups the header composables with the sizes and the dash pattern they share.
 */
object BandSweepScreen {

    /**
     * Minimum height of titleBar's top row; heightIn sets only a floor, so the row can grow taller
     * if its content needs the room.
     */
    val topBarHeight = 56.dp
    /**
     * Side length of the square badge drawn by progressRow.
     */
    val rowHeight = 36.dp

    // Dash pattern for demo data, created once and reused across recompositions.
    val dashPattern = floatArrayOf(10f, 4f, 2f, 4f)

    // Read by [titleBar] when it has no back action; any non-null value makes it fail.
    val LocalTitleBarAccessory = compositionLocalOf<Any?> { null }

    /**
     * Draws the full-width strip under the header. One drawBehind paints its layers in order: old
     * fill, new fill, status dashes, then the moving sweep block, so each later layer covers the
     * earlier ones. The animated values are read only inside the draw block, so each frame redraws
     * the strip without recomposing it.
     */
    @Composable
    fun bandSweep(
        colors: ApiErrors,
        status: AlertResult?,
        animating: Boolean,
        showText: Boolean,
    ) {
        // With reduced motion on, both effects are skipped: sweepProgress stays null and the fade
        // starts at 1.
        val reducedMotion = reducedMotion()
        val surfaceFill = RoomTheme.roomColorSet(colors).fill
        val surfaceInk = RoomTheme.roomColorSet(colors).ink
        // The infinite transition exists only while animating with motion allowed; when either
        // condition flips, it leaves composition and the block is no longer drawn. Progress runs
        // from 0 to 1 and jumps back to 0 each cycle instead of reversing.
        val sweepProgress: State<Float>? = if (animating && !reducedMotion) {
            val transition = rememberInfiniteTransition("band sweep")
            transition.animateFloat(
                0f,
                1f,
                infiniteRepeatable(ThemeDefaults.createAnimatedSpec(1260, 0), RepeatMode.Restart),
                "band sweep",
            )
        } else null

        // Fade in from the previously shown room's surface colour.
        val previousColors = remember { lastShownRoom?.takeIf { it != colors } }
        // Null when there was no earlier room or it equals the current one, which turns the
        // crossfade off.
        val previousColorSet = if (previousColors == null) null else RoomTheme.roomColorSet(previousColors)
        val previousSurfaceColor: Color? = previousColorSet?.fill
        // Runs after composition, so the remember above has already captured the old value before
        // it is overwritten. Because that remember has no key, a later colors change updates the
        // shared value but does not restart this band's fade.
        LaunchedEffect(colors) {
            lastShownRoom = colors
        }
        // Starts at 0 only when there is a distinct previous fill and motion is allowed; otherwise
        // it starts at 1 and the animateTo below has nothing to do.
        val surfaceFade = remember {
            Animatable(if (previousSurfaceColor != null && !reducedMotion) 0f else 1f)
        }
        // Keyed on Unit, so the fade plays once each time the band enters composition.
        LaunchedEffect(Unit) {
            surfaceFade.animateTo(1f)
        }

        // Only Live or Cached results can count as demo; an Unavailable status always gets its own
        // pattern and label.
        val demo = QuoteStatusIndicators.isDemo(status) && (status is Live || status is Cached)

        // Quote-status dash pattern: demo data, held and not-updating states each get their own.
        val statusDashPattern = if (demo) dashPattern else when (status) {
            // No status, or live data, draws no dash line and leaves only the fill. Cached dashes
            // 12 pixels on and 6 off; Unavailable dashes 2 on and 4 off.
            null, is Live -> null
            is Cached -> floatArrayOf(12f, 6f)
            is Unavailable -> floatArrayOf(2f, 4f)
        }
        // Status label, exposed as the band's state description.
        var statusDesc: String? = when (status) {
            // For example, non-demo Cached gives "Held", while Unavailable builds its label from
            // the provider's description of the reason.
            null -> null
            is Live -> if (demo) "Demo data" else "Live"
            is Cached -> if (demo) "Demo data" else "Held"
            is Unavailable -> "Not updating: " + ProviderNames.describe(status.reason)
        }
        // Stays null unless showText is true, so while the banner is shown the band carries no
        // state description.
        var accessibleLabel: String? = null
        if (statusDesc != null) {
            // While refreshing, append ". Refreshing" to the existing status label.
            if (animating) {
                // For example, non-demo Cached while animating becomes "Held. Refreshing".
                statusDesc = "$statusDesc. Refreshing"
            }
            if (showText) {
                accessibleLabel = statusDesc
            }
        }

        // The strip is as tall as one single spacing unit and spans the full width.
        val bandModifier = Modifier
            .fillMaxWidth()
            .height(ThemeConstants.spaceSingle.dp)
        var labelModifier: Modifier = Modifier
        // Semantics are attached only when there is a label; otherwise the strip adds no semantics
        // of its own.
        if (accessibleLabel != null) {
            labelModifier = labelModifier.semantics { stateDescription = accessibleLabel }
        }
        Box(
            modifier = bandModifier.then(labelModifier).drawBehind {
                // At fade 0.25 the old fill paints at alpha 0.75 and the new one at 0.25 on top of
                // it, blending toward the new fill as fade reaches 1.
                val fade = surfaceFade.value
                if (previousSurfaceColor != null) {
                    drawRect(color = previousSurfaceColor, alpha = 1f - fade)
                }
                drawRect(color = surfaceFill, alpha = fade)
                if (statusDashPattern != null) {
                    val centerY = size.height / 2f
                    // The stroke is as thick as the strip and centred vertically, so the dashes
                    // cover its full height in the room's ink.
                    drawLine(
                        color = surfaceInk,
                        start = Offset(0f, centerY),
                        end = Offset(size.width, centerY),
                        strokeWidth = size.height,
                        pathEffect = PathEffect.dashPathEffect(statusDashPattern),
                    )
                }
                // Progress is read here in the draw phase, so the block moves by redrawing each
                // frame.
                sweepProgress?.let { progress ->
                    // A quarter-width band travelling across the strip.
                    val bandWidth = size.width / 4f
                    // The block's left edge runs from minus a quarter width to three quarters of
                    // the width. With a width of 400, progress 0 puts the block at -100..0 (off
                    // screen), 0.5 at 100..200 and 1 at 300..400.
                    drawRect(
                        color = surfaceInk,
                        topLeft = Offset(size.width * progress.value - bandWidth, 0f),
                        size = Size(bandWidth, size.height),
                    )
                }
            },
        )
    }

    /**
     * Square rounded badge holding the room's row content; titleBar shows it in the leading slot
     * when there is no back action.
     */
    @Composable
    fun progressRow(colors: ApiErrors) {
        val theme = RoomTheme.currentScheme()
        val fillShape = RoundedCornerShape(Dimens.small)
        val badgeModifier = Modifier.size(rowHeight)
        RoomTheme.elevated(badgeModifier, SurfaceLevel.One, fillShape)
        // Clip, background and border share fillShape, so the fill, border and content follow the
        // same corners. Role Image tells accessibility services to treat the badge as a picture.
        Box(
            modifier = badgeModifier
                .clip(fillShape)
                .background(theme.surfaceVariant, fillShape)
                .border(ThemeConstants.spaceSingle.dp, theme.outline, fillShape)
                .semantics { role = Role.Image },
            contentAlignment = Alignment.Center,
        ) {
            RoomComponents.roomRowContent(colors)
        }
    }

    /**
     * Builds the header column in this order: top row, shrinking large title, optional banner,
     * then the band at the bottom edge. The caller's modifier applies only to the outer column.
     */
    @Composable
    fun titleBar(
        title: String,
        modifier: Modifier = Modifier,
        colors: ApiErrors,
        onBack: (() -> Unit)?,
        route: RoomRoute,
        status: AlertResult?,
        statusAlert: @Composable RowScope.() -> Unit,
        animating: Boolean,
    ) {
        val theme = RoomTheme.currentScheme()
        val rooms = RoomTheme.roomColorSet(colors)
        // Kept as a lambda, so the graphicsLayer blocks read the fraction at draw time rather than
        // during composition.
        val collapsedFraction = { route.collapsedFraction }
        val titleStyle = TabularTextStyles.titleStyle.copy(
            fontSize = TabularTextStyles.brandFontSize,
            lineHeight = 20.sp,
        )

        // Insets cover the status bars and display cutout on the top and both sides only; the
        // bottom is left to the content below.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(theme.surface, RectangleShape)
                .windowInsetsPadding(
                    WindowInsets.statusBars
                        .union(WindowInsets.displayCutout)
                        .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top),
                )
                .semantics { isTraversalGroup = true },
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = topBarHeight)
                    .padding(start = Spacing.itemGap, end = Spacing.tightGap),
                horizontalArrangement = Arrangement.spacedBy(Spacing.itemGap),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A back action replaces the badge in the leading slot.
                if (onBack != null) {
                    UiSupport.drawStyledButton(BackArrow, "Back", onBack)
                } else {
                    progressRow(colors)
                }

                // weight(1f) gives this column all the width that the leading item and statusAlert
                // leave free.
                Column(modifier = Modifier.weight(1f)) {
                    // The brand mark gives way to the uppercased title as the header collapses.
                    Box {
                        // Both texts are stacked in one Box. At a fraction of 0.3 the brand mark
                        // shows at alpha 0.7 and the title at 0.3.
                        TextComposables.ScaledText(
                            text = "Lumen",
                            style = titleStyle,
                            modifier = Modifier.graphicsLayer { alpha = 1f - collapsedFraction() },
                            color = theme.onSurface,
                            maxLines = 1,
                        )
                        // Only this text is marked as a heading, so accessibility services can
                        // navigate to it whatever its alpha.
                        Text(
                            text = TextComposables.toUpper(title),
                            modifier = Modifier
                                .graphicsLayer { alpha = collapsedFraction() }
                                .semantics { heading() },
                            color = theme.onSurface,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = titleStyle,
                        )
                    }
                    // Merges the mark and name into one accessibility node described by the
                    // display name as given, not by the uppercased text.
                    Row(
                        modifier = Modifier.semantics(mergeDescendants = true) {
                            contentDescription = colors.displayName
                        },
                        horizontalArrangement = Arrangement.spacedBy(Spacing.tightGap),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RoomComponents.roomMark(colors, tint = rooms.ink)
                        TextComposables.ScaledText(
                            text = TextComposables.toUpper(colors.displayName),
                            style = TabularTextStyles.roomNameStyle,
                            color = rooms.ink,
                            maxLines = 1,
                        )
                    }
                }
                // Caller-provided content placed at the end of the row, after the weighted column.
                statusAlert()
                if (onBack == null && LocalTitleBarAccessory.current != null) {
                    throw ClassCastException()
                }
            }

            // The large title shrinks away as the header collapses.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        // With a measured height of 60 and a fraction of 0.25, the box reports 45
                        // and places the content at -15. The content slides up while its bottom
                        // stays on the box's bottom edge, and at fraction 1 the box reports zero
                        // height.
                        val visibleHeight = (placeable.height * (1f - route.collapsedFraction)).roundToInt()
                        layout(placeable.width, visibleHeight) {
                            placeable.place(0, visibleHeight - placeable.height)
                        }
                    }
                    .graphicsLayer { alpha = 1f - collapsedFraction() },
            ) {
                // Unlike the top-row title, this copy keeps its case and may wrap to three lines.
                TextComposables.StyledText(
                    text = title,
                    modifier = Modifier.padding(Spacing.edge, Spacing.tightGap, Spacing.edge, Spacing.itemGap),
                    style = TabularTextStyles.subtitleStyle,
                    maxLines = 3,
                )
            }

            // The banner appears only when there is a status and showsAlert accepts it.
            val showAlert = status != null && QuoteStatusIndicators.showsAlert(status)
            if (showAlert && status != null) {
                QuoteStatusIndicators.StatusBanner(
                    status,
                    Modifier.padding(start = Spacing.edge, end = Spacing.edge, bottom = Spacing.sectionGap),
                )
            }
            // The band always receives the full status, so its dashes and sweep show whether or
            // not the banner does.
            val shownStatus = status
            // The band works out the displayed state (demo, held, not updating) from status. Its text label is
            // dropped whenever the banner is shown.
            bandSweep(colors = colors, status = shownStatus, animating = animating, showText = !showAlert)
        }
    }

    /** [bandSweep] for callers in compiled form that hold a [composer]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun drawBandSweep(colors: ApiErrors, status: AlertResult?, animating: Boolean, showText: Boolean, composer: androidx.compose.runtime.Composer, changed: Int) =
        compose(composer) { bandSweep(colors, status, animating, showText) }

    /** [titleBar] for callers in compiled form that hold a [composer]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun drawTitleBar(
        title: String,
        modifier: Modifier,
        colors: ApiErrors,
        onBack: (() -> Unit)?,
        route: RoomRoute,
        status: AlertResult?,
        statusAlert: @Composable RowScope.() -> Unit,
        animating: Boolean,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) = compose(composer) { titleBar(title, modifier, colors, onBack, route, status, statusAlert, animating) }

    /** [progressRow] for callers in compiled form that hold a [composer]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun drawProgressRow(colors: ApiErrors, composer: androidx.compose.runtime.Composer, changed: Int) =
        compose(composer) { progressRow(colors) }
}
