/*
 * Renders the rooms list screen with Compose. RoomsScreen collects the view model's flows and
 * passes them to the scaffold. When there is no board it shows an unavailable message. When there
 * is a board it shows status filter chips, filters the room list by the chosen status and hands
 * the result to RoomsSection. RoomsSection draws the header, an optional plan usage bar and one
 * CardContent row per room. The chosen status lives in saveable state in RoomsScreen, flows down
 * as a plain value and comes back through a callback. Dots, labels and chips all take their status
 * colors and text from the same helpers at the bottom.
 */
package app.rooms

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dashboard.RoomBoard
import app.dashboard.RoomSummary
import app.mapping.ScreenScaffold
import app.mapping.countOf
import app.mapping.currentMinute
import app.mapping.formatRelative
import app.mapping.pluralize
import app.pages.ExportsCard
import app.quote.Live
import app.quote.LoadState
import app.quote.Unavailable
import app.ui.Dimens
import app.ui.LocalHaptics
import app.ui.Radii
import app.ui.TextStyles
import app.ui.accentRole
import app.ui.appColors
import app.ui.displayStatus
import app.ui.rememberAnnouncer
import app.ui.selectionTint
import app.ui.components.EmptyState
import app.ui.components.PrimaryButton
import app.ui.components.Section
import app.ui.components.StatusChip
import com.ixrerio.world.design.ReadingText
import java.time.Instant
import java.util.ArrayList

/**
 * Fixed display order for the filter chips. Statuses that appear in the counts but not here are
 * still shown, after these.
 */
val statuses: List<String> = listOf("open", "review", "ready", "archived", "closed")

/**
 * Used here as the height of the allowance bar drawn in AllowanceBar.
 */
val chipPadding: Dp = 6.dp

/**
 * Used here as the diameter of the StatusDot circle.
 */
val cardSpacing: Dp = 10.dp

/** Plan usage: a thin bar of used rooms against the limit, with a line of text below it. */
@Composable
fun AllowanceBar(used: Int, limit: Int, full: Boolean) {
    val theme = appColors()
    // A full plan switches the bar to the caution color, matching the caption color chosen below.
    val fill = if (full) theme.caution.main else accentRole().main
    val track = theme.surface
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.gutter, vertical = Dimens.spaceL)
            .semantics { contentDescription = allowanceText(used, limit, full) },
        verticalArrangement = Arrangement.spacedBy(Dimens.spaceS),
    ) {
        Canvas(Modifier.fillMaxWidth().height(chipPadding)) {
            // Used 3 of limit 5 fills 0.6 of the width. Used 7 of limit 5 is clamped to 1. A limit
            // of 0 draws an empty track instead of dividing by zero.
            val fraction = if (limit > 0) (used.toFloat() / limit).coerceIn(0f, 1f) else 0f
            // Half the height rounds the ends into a pill. Using the same radius on both rects
            // keeps the fill's left end flush with the track.
            val radius = CornerRadius(size.height / 2)
            // The track is drawn first so the partial fill paints over it.
            drawRoundRect(track, cornerRadius = radius)
            drawRoundRect(fill, size = Size(size.width * fraction, size.height), cornerRadius = radius)
        }
        Text(
            text = allowanceText(used, limit, full),
            color = if (full) theme.caution.main else theme.inkSoft,
            style = TextStyles.caption,
        )
    }
}

/** A room row. One clear action: opening the room. */
@Composable
fun CardContent(room: RoomSummary, updatedAt: Instant, isSelected: Boolean, onOpen: () -> Unit) {
    val theme = appColors()
    val haptics = LocalHaptics.current
    // Remembered so the pressed state persists across recompositions. With indication set to null,
    // the only press feedback is the background swap in drawBehind.
    val interaction = remember { MutableInteractionSource() }
    // The state is read inside drawBehind, so a press change only triggers a redraw of the row
    // background.
    val pressed = interaction.collectIsPressedAsState()
    val surface = theme.surface
    val selection = theme.selectionTint()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interaction,
                indication = null,
                onClickLabel = "Open ${room.title}",
                onClick = {
                    haptics.tick()
                    onOpen()
                },
            )
            .heightIn(min = 48.dp)
            .semantics { stateDescription = formatRelative(room.updatedAt, updatedAt) }
            .drawBehind {
                // The background swaps only between selection tint and surface, so the row always
                // paints a background behind its content.
                if (isSelected || pressed.value) drawRect(selection) else drawRect(surface)
            }
            .padding(horizontal = Dimens.gutter, vertical = Dimens.rowInset),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spaceL),
        verticalAlignment = Alignment.Top,
    ) {
        // The top padding nudges the dot down toward the title's first line, since the row aligns
        // its children to the top.
        StatusDot(room.status, Modifier.padding(top = Dimens.spaceS))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Dimens.spaceXs),
        ) {
            Text(
                text = room.title,
                color = theme.ink,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyles.title,
            )
            // Blank or whitespace-only summaries get no Text at all, so they leave no empty gap.
            if (!room.summary.isBlank()) {
                Text(
                    text = room.summary,
                    color = theme.inkSoft,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyles.body,
                )
            }
            val claims = room.evidenceCount
            // With zero claims the row shows this caution prompt instead of the activity line, and
            // the provider line is skipped too.
            if (claims == 0) {
                Text(
                    text = "No claims yet",
                    modifier = Modifier.padding(top = Dimens.spaceXs),
                    color = theme.caution.main,
                    style = TextStyles.caption,
                )
            } else {
                // What is in the room, and how much of it has been caveated.
                val activity = StringBuilder()
                // For example, 3 claims and 1 caveat gives "3 claims · 1 caveat". With 0 caveats
                // only "3 claims" is shown.
                activity.append(if (claims == 1) "1 claim" else "$claims claims")
                val caveats = room.caveatCount
                if (caveats > 0) {
                    activity.append(if (caveats == 1) " · 1 caveat" else " · $caveats caveats")
                }
                Text(
                    text = activity.toString(),
                    modifier = Modifier.padding(top = Dimens.spaceXs),
                    color = theme.inkSoft,
                    style = TextStyles.caption,
                )
                val provider = room.latestProvider
                val observedAt = room.latestObservedAt
                // Provider plus observation time gives the reading line. A provider alone falls
                // back to plain dim text. Without a provider, nothing is shown.
                if (provider != null && observedAt != null) {
                    ReadingText(Live(claims, observedAt, provider))
                } else if (provider != null) {
                    Text(text = provider, color = theme.inkDim, style = TextStyles.small)
                }
            }
        }
        Column(
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.spacedBy(Dimens.spaceS),
        ) {
            // This same relative time is also set as the row's stateDescription for accessibility.
            Text(
                text = formatRelative(room.updatedAt, updatedAt),
                color = theme.inkSoft,
                style = TextStyles.caption,
            )
            StatusLabel(room.status)
        }
    }
}

/** "Your rooms" header; the trailing text counts rooms (or plan usage) and names the plan. */
@Composable
fun RoomsSection(board: RoomBoard, rooms: ArrayList<RoomSummary>, now: Instant, onOpenRoom: (String) -> Unit) {
    val allowance = board.allowance
    val limit = allowance.limit
    val plan = board.plan
    // Without a limit this shows the board's total room count, e.g. "12". With a limit it shows
    // usage, e.g. "3 of 5". Both come from the board, not from the filtered list passed in.
    val count = if (limit == null) "${board.rooms.size}" else "${allowance.used} of $limit"
    // For example, "3 of 5 · " followed by the plan value.
    val trailing = "$count · $plan"
    Section(
        "Your rooms",
        Modifier.fillMaxWidth(),
        trailing,
        content = {
            if (limit != null) {
                // The bar counts as full once usage reaches or passes the limit, e.g. 5 of 5 or 6
                // of 5.
                AllowanceBar(allowance.used, limit, allowance.used >= limit)
            }
            rooms.forEach { room ->
                CardContent(room, now, false) { onOpenRoom(room.id) }
            }
        },
    )
}

/**
 * The screen's entry point. It reads view model flows, announces failures, and lays out the
 * filters, the room section, an empty-board slot and the exports card in that order.
 */
@Composable
fun RoomsScreen(
    onOpenRoom: (String) -> Unit,
    onSignIn: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: RoomViewModel = viewModel(),
    onBack: () -> Unit,
) {
    // Each collectAsState recomposes the screen when its flow emits a new value.
    val state = viewModel.state.collectAsState()
    val refreshing = viewModel.refreshing.collectAsState()
    val board = viewModel.board.collectAsState()
    val statusCounts = viewModel.statusCounts.collectAsState()
    val rooms = viewModel.roomList.collectAsState()
    val exports = viewModel.reportHistory.collectAsState()
    val haptics = LocalHaptics.current
    val announcer = rememberAnnouncer()
    // One timestamp is shared by the room rows and the exports card, so both use the same relative
    // times.
    val now = currentMinute()
    // The effect is keyed on both the load state and the refreshing flag, so it re-runs when
    // either changes. It announces only after a refresh has ended in Unavailable. An unchanged
    // state with unchanged keys is not announced again.
    LaunchedEffect(state.value, refreshing.value) {
        val current = state.value
        if (!refreshing.value && current is Unavailable) {
            announcer.announce(current.message)
        }
    }
    // The status filter survives configuration changes; null means "All".
    val selectedStatus = rememberSaveable { mutableStateOf<String?>(null) }
    ScreenScaffold(
        "Rooms",
        modifier,
        onBack,
        state.value,
        refreshing.value,
        viewModel::refresh,
        false,
        {
            // The haptic tick fires before the refresh starts, matching the room rows' click
            // order.
            IconButton(onClick = {
                haptics.tick()
                viewModel.refresh()
            }) {
                Icon(Icons.Filled.Refresh, contentDescription = "Refresh")
            }
        },
        {
            val current = state.value
            val roomBoard = board.value
            // Without a board, the unavailable view appears only when no refresh is running. A
            // board that already exists stays on screen while a refresh runs.
            if (roomBoard == null) {
                if (!refreshing.value) {
                    RoomsUnavailable(current, onSignIn, viewModel::refresh)
                }
            } else {
                val selected = selectedStatus.value
                // The All chip counts the full room list, while the other chips take their numbers
                // from statusCounts.
                StatusFilters(rooms.value.size, statusCounts.value, selected) { selectedStatus.value = it }
                // A null selection keeps every room. The result is copied into an ArrayList
                // because RoomsSection takes that type.
                val visible = ArrayList(rooms.value.filter { selected == null || it.status == selected })
                RoomsSection(roomBoard, visible, now, onOpenRoom)
                // A board with no rooms says so, and how a room is made.
                if (roomBoard.rooms.isEmpty()) RoomsScreenSlots.getNoRooms.Draw()
            }
            // The report exports and this month's quota come last, whatever the board shows.
            ExportsCard(now, exports)
        },
    )
}

/** Shown when rooms can't be listed; a sign-in message gets a sign-in button instead of a retry. */
@Composable
fun RoomsUnavailable(state: LoadState, onSignIn: () -> Unit, onRetry: () -> Unit) {
    // Any state other than Unavailable gets the default message.
    val message = (state as? Unavailable)?.message ?: "Rooms are not available."
    // This is a case-insensitive substring test, so a message such as "Please sign in again"
    // matches.
    val needsSignIn = message.contains("Sign in", ignoreCase = true)
    Column(verticalArrangement = Arrangement.spacedBy(Dimens.spaceL)) {
        // For sign-in messages the retry action is dropped, and the button below replaces it.
        EmptyState("No rooms to show", message, onAction = if (needsSignIn) null else onRetry)
        if (needsSignIn) {
            PrimaryButton("Sign in", onSignIn, Modifier.fillMaxWidth())
        }
    }
}

/**
 * Draws a horizontally scrolling row of chips: All first, then one chip per status found in
 * counts.
 */
@Composable
fun StatusFilters(total: Int, counts: Map<String, Int>, selected: String?, onSelect: (String?) -> Unit) {
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spaceM),
        verticalAlignment = Alignment.Top,
    ) {
        // All is the selected chip exactly when no status is selected.
        StatusChip("All $total", selected == null, { onSelect(null) })
        // Known statuses keep their fixed order; any others follow in the map's order.
        val known = statuses.filter { counts.containsKey(it) }
        // These are keys in counts that the fixed list does not know, kept in the map's iteration
        // order.
        val other = counts.keys.filter { !statuses.contains(it) }
        for (status in known + other) {
            // For example, "review" with a count of 4 gives "Review 4". getValue cannot miss,
            // because every status here comes from the keys of counts.
            val label = status.replaceFirstChar { it.uppercaseChar() } + " " + counts.getValue(status)
            // Tapping the chip that is already selected clears the filter back to All.
            StatusChip(label, selected == status, { onSelect(if (selected == status) null else status) })
        }
    }
}

@Composable
fun StatusDot(status: String, modifier: Modifier) {
    val color = statusColor(status)
    // The dot is decorative and hidden from accessibility, since StatusLabel states the status in
    // text.
    Canvas(modifier.size(cardSpacing).semantics { hideFromAccessibility() }) {
        drawCircle(color)
    }
}

/** Colored status label beside a room. */
@Composable
fun StatusLabel(status: String) {
    val color = statusColor(status)
    // Clipping before the background keeps both the background and the text inside the rounded
    // chip shape.
    val shape = RoundedCornerShape(Radii.chip)
    Text(
        text = displayStatus(status),
        modifier = Modifier
            .clip(shape)
            .background(appColors().surface, shape)
            .padding(horizontal = Dimens.spaceM, vertical = Dimens.spaceXs),
        color = color,
        style = TextStyles.label,
    )
}

/**
 * Builds the usage caption, which is also used as the bar's contentDescription. When not full it
 * passes the remaining count to pluralize, e.g. used 3 of limit 5 passes 2. RoomsSection sends
 * full only when used is at least the limit.
 */
fun allowanceText(used: Int, limit: Int, full: Boolean): String {
    if (full) {
        return "$used of ${countOf(limit, "room")}. This plan is full."
    }
    return pluralize("more room", limit - used, "more rooms") + " on this plan"
}

/**
 * Archived and closed share the dim ink color. Every other unmatched status, "open" included,
 * falls back to the accent color.
 */
@Composable
fun statusColor(status: String): Color = when (status) {
    "archived" -> appColors().inkDim
    "closed" -> appColors().inkDim
    "review" -> appColors().caution.main
    "ready" -> appColors().success.main
    else -> accentRole().main
}

/** [RoomsScreen] for callers in compiled form (BoardEffectLambda's kind 5). */
@Suppress("UNUSED_PARAMETER")
fun showRoomsScreen(
    onOpenRoom: (String) -> Unit,
    onSignIn: () -> Unit,
    modifier: Modifier,
    viewModel: RoomViewModel,
    onBack: () -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) = app.ui.compose(composer) { RoomsScreen(onOpenRoom, onSignIn, modifier, viewModel, onBack) }

/** [RoomsSection] for callers in compiled form (DispatchLambda's kind 6). */
@Suppress("UNUSED_PARAMETER")
fun showRoomsSummary(
    board: RoomBoard,
    rooms: ArrayList<RoomSummary>,
    now: Instant,
    onOpenRoom: (String) -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) = app.ui.compose(composer) { RoomsSection(board, rooms, now, onOpenRoom) }
