@file:JvmName("NavigationBar")

/*
 * Draws a bottom tab bar as a full-width column holding a thin rule under the selected tab and a
 * row of equally weighted tab items. NavigationBar takes the accent from the selected tab and
 * animates the rule toward it. Each NavigationBarItem animates its own pill, icon tint and label
 * colour between the selected and unselected states, and scales with press progress read from its
 * own interaction source. Selection leaves only through onSelect, after a selection haptic, so the
 * caller must pass the new index back in as selected before anything changes. Badges above zero
 * are drawn at the pill's top end by drawBadge.
 */
package app.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val iconSizeLarge = 64.dp
val spacingSmall = 8.dp
val iconSizeMedium = 40.dp
/**
 * Used with iconSizeSmall as the pill's width and height, which gives a 48 x 32 dp box behind each
 * icon.
 */
val touchTargetSize = 48.dp
val iconSizeSmall = 32.dp

/**
 * Bottom navigation bar: a rule line in the selected tab's accent above a row of items.
 *
 * @param tabs List of navigation items
 * @param selected Currently selected tab index
 * @param onSelect Callback when a tab is selected
 * @param modifier Modifier to apply
 */
@Composable
fun NavigationBar(
    tabs: List<NavItem>,
    selected: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val scheme = RoomTheme.currentScheme()
    val reducedMotion = rememberReducedMotion()
    val haptics = LocalHaptics.current
    // An out-of-range selected index, such as -1 or tabs.size, finds no tab and falls back to the
    // ambient accent instead of throwing.
    val accent = tabs.getOrNull(selected)?.accent ?: LocalAccent.current
    // The rule's colour follows the selected accent's ink, and reducedMotion goes to motionSpec so
    // the transition can honour it.
    val ruleColor = animateColorAsState(
        targetValue = RoomTheme.accentColors(accent).ink,
        animationSpec = motionSpec(6, reducedMotion),
        label = "nav rule",
    )

    // The insets padding comes after the background, so the void colour also fills the strip
    // behind the system navigation bar.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(scheme.void)
            .windowInsetsPadding(WindowInsets.navigationBars),
    ) {
        // Each tab gets an equal share of the width, and coerceAtLeast(1) stops an empty tab list
        // from dividing by zero. With 360 dp and four tabs the segment is 90 dp, and selected
        // index 2 puts the rule at x = 180 dp.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            // Rule under the selected tab's segment
            val segment = maxWidth / tabs.size.coerceAtLeast(1)
            // The offset is not animated, so the rule jumps to the new segment while only its
            // colour transitions.
            Box(
                modifier = Modifier
                    .offset(x = segment * selected)
                    .width(segment)
                    .height(1.dp)
                    .background(ruleColor.value),
            )
        }
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // weight(1f) on every item splits the row evenly, so each item matches the rule's
                // segment width and the rule lines up with its tab.
                tabs.forEachIndexed { index, item ->
                    NavigationBarItem(
                        item = item,
                        selected = index == selected,
                        reducedMotion = reducedMotion,
                        style = RoomType.micro,
                        onClick = {
                            haptics.performHaptic(HapticType.Selection)
                            onSelect(index)
                        },
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
}

/**
 * Individual navigation bar item.
 *
 * @param item Navigation item data
 * @param selected Whether this item is selected
 * @param reducedMotion Whether animations should be reduced
 * @param style Style of the label
 * @param onClick Callback when item is clicked
 * @param modifier Modifier to apply
 */
@JvmName("drawNavItem")
@Composable
fun NavigationBarItem(
    item: NavItem,
    selected: Boolean,
    reducedMotion: Boolean,
    style: TextStyle,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val scheme = RoomTheme.currentScheme()
    val colors = RoomTheme.accentColors(item.accent)
    // The remembered source feeds both selectable and rememberPressProgress, so presses on the
    // item drive the scale value used by the pill and the icon.
    val interactionSource = remember { MutableInteractionSource() }
    val pressScale = rememberPressProgress(interactionSource)

    // Animate indicator and colors
    val washAlpha = animateFloatAsState(
        targetValue = if (selected) 1f else 0f,
        animationSpec = motionSpec(4, reducedMotion),
        label = "nav wash",
    )
    val iconColor by animateColorAsState(
        targetValue = if (selected) colors.ink else scheme.ink,
        animationSpec = motionSpec(4, reducedMotion),
        label = "nav ink",
    )
    // A selected label switches to the scheme's ground colour, not the accent ink, while
    // unselected labels keep the plain ink.
    val labelColor by animateColorAsState(
        targetValue = if (selected) scheme.ground else scheme.ink,
        animationSpec = motionSpec(4, reducedMotion),
        label = "nav label",
    )
    // washAlpha is a blend weight from 0 to 1. At 0 the pill shows the sheen, at 1 the accent
    // wash, and midway through the animation 0.5 gives an even mix.
    val washColor = colors.wash
    val sheenColor = scheme.sheen
    val shape = RoundedCornerShape(Corners.item)

    // heightIn keeps the item at least 48 dp tall. indication is null, so the only press feedback
    // is the pill and icon scaling.
    Column(
        modifier = modifier
            .heightIn(min = 48.dp)
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                role = Role.Tab,
                onClick = onClick,
            )
            .semantics {
                // The whole item is announced by its label, and the icon below has a null content
                // description so it is not read twice.
                contentDescription = item.label
            },
        verticalArrangement = Arrangement.spacedBy(Spacing.small, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Active indicator pill and icon container
        Box(
            modifier = Modifier
                .size(touchTargetSize, iconSizeSmall)
                .clip(shape)
                .drawBehind {
                    // Reading pressScale and washAlpha inside drawBehind makes their changes
                    // redraw the pill without recomposing. The rect scales about its centre and is
                    // clipped to the rounded shape.
                    scale(pressScale.value) {
                        drawRect(color = lerp(sheenColor, washColor, washAlpha.value))
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = item.icon,
                contentDescription = null,
                modifier = Modifier
                    .size(IconSizes.medium)
                    .graphicsLayer {
                        // With reduced motion the icon keeps its full size even while pressed.
                        val scale = if (reducedMotion) 1f else pressScale.value
                        scaleX = scale
                        scaleY = scale
                    },
                tint = iconColor,
            )

            // Badge indicator (if badge count > 0)
            if (item.badge > 0) {
                // TopEnd places the badge in the pill's upper right corner over the icon. A badge
                // count of zero or below draws nothing.
                drawBadge(
                    count = item.badge,
                    modifier = Modifier.align(Alignment.TopEnd),
                )
            }
        }

        // Labels can wrap to two lines and are centred under the pill.
        Text(
            text = item.label,
            color = labelColor,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = style,
        )
    }
}

/**
 * Badge indicator for navigation items.
 *
 * @param count Badge count to display
 * @param modifier Modifier to apply
 */
@Composable
fun drawBadge(count: Int, modifier: Modifier) {
    val scheme = RoomTheme.currentScheme()
    val shape = RoundedCornerShape(Corners.badge)
    // The micro style is copied with a fixed 14 sp line height, which, together with the
    // horizontal padding, sets the badge's size.
    val style = RoomType.micro.copy(fontSize = RoomType.microSize, lineHeight = 14.sp)
    val colors = scheme.badge

    // Counts above 99 are capped, so 150 shows as "99+" and 7 shows as "7". The clip and the
    // background both use the badge corner shape.
    Text(
        text = if (count > 99) "99+" else count.toString(),
        modifier = modifier
            .clip(shape)
            .background(
                color = colors.fill,
                shape = shape,
            )
            .padding(horizontal = Spacing.small),
        color = colors.onFill,
        style = style,
    )
}

/** [drawBadge], for callers in compiled form. */
fun drawNavCount(count: Int, changed: Int, modifier: Modifier, composer: androidx.compose.runtime.Composer) =
    compose(composer) { drawBadge(count, modifier) }

/** One tab of the bar: its label, icon, room accent and badge count. */
data class NavItem(val label: String, val icon: ImageVector, val accent: Room, val badge: Int)

/** The room whose accent the bar falls back to. */
val LocalAccent get() = RoomTheme.LocalRoom

/** How far a press has shrunk an item: 1 at rest, 0.92 while pressed. */
@Composable
fun rememberPressProgress(interactionSource: androidx.compose.foundation.interaction.InteractionSource): androidx.compose.runtime.State<Float> {
    val pressed = interactionSource.collectIsPressedAsState()
    return animateFloatAsState(if (pressed.value) 0.92f else 1f, label = "press")
}
