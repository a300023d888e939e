/*
 * Renders the alert events screen and the per-watch status row. EventsScreen reads three flows
 * from the view model and keeps a saveable channel filter. It passes both the filtered and the
 * full event lists to EventsContent. The channel grid counts events for each id in sentinelIds,
 * and its chips set or clear that filter. Each EventRow maps its channel through parseSentinel to
 * a label state and tone, and pulls a network and wallet pair out of a matching deep link.
 * SentinelStatusRow marks armed watches whose last check is older than staleAfter, and ends with
 * the arm/pause pill.
 */
@file:JvmName("SentinelAlertsKt")
@file:JvmMultifileClass

package app.pages

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.auth.LabelState
import app.auth.ListItemPosition
import app.dashboard.SentinelEvent as AlertEvent
import app.dashboard.WatchTarget
import app.notify.NotificationChannels.getChannelLabel as channelDisplayName
import app.theme.BorderWidth
import app.ui.ButtonSize
import app.theme.ButtonVariant
import app.theme.HealthState
import app.theme.LocalHaptics
import app.theme.Radius
import app.ui.Spacing
import app.ui.compose
import app.theme.TextStyles
import app.theme.motionSpec
import app.theme.prefersReducedMotion
import app.theme.themeColors
import app.view.AdaptiveGrid
import app.view.AddressText
import app.view.AppButton
import app.view.ChannelIcon
import app.view.ChannelLabel
import app.view.ErrorMessage
import app.view.MetaText
import app.mapping.ScreenScaffold
import app.view.channelTone
import app.view.currentMinute
import app.view.formatTime
import app.view.listItemSurface
import app.view.measureTextWidth
import app.view.shortAddress
import app.view.tapTarget
import com.ixrerio.world.design.StatusBadge
import java.time.Duration
import java.time.Instant

// The Events screen and the per-watch Sentinel status row.

internal val sentinelIds = listOf("sentinel_critical", "sentinel_watch", "sentinel_market", "sentinel_digest")

/**
 * Matched from the start of a deep link, with no end anchor, so trailing segments and query
 * strings are allowed. Group 1 and group 2 are the two path segments after wallet/, each ending at
 * '/', '?' or '#'. For a link ending in wallet/eth/0xabc?ref=1, group 1 is eth and group 2 is
 * 0xabc.
 */
internal val walletLinkPattern = Regex("^exampleapp://wallet/([^/?#]+)/([^/?#]+)")

// An armed watch not checked for longer than this counts as stalled.
internal val staleAfter: Duration = Duration.ofDays(1)

/** The arm/pause pill of one watch. */
@Composable
internal fun SentinelChipRow(target: WatchTarget, onToggle: () -> Unit) {
    val colors = themeColors()
    // A null tone means paused, so the pill falls back to the plain surface fill, a faint outline
    // and secondary text.
    val tone = if (target.armed) colors.positive else null
    val shape = RoundedCornerShape(Radius.chip)
    // The label names the action a tap performs rather than the current state, so an armed watch
    // announces "Pause alerts for …".
    Box(
        tapTarget(
            if (target.armed) "Pause alerts for ${target.label}" else "Arm alerts for ${target.label}",
            shape,
            onToggle,
        )
    ) {
        // The clip comes before the background so the fill follows the rounded shape, and the
        // padding comes last so it sits inside the border.
        Row(
            Modifier
                .clip(shape)
                .background(if (tone != null) tone.fill else colors.surface, shape)
                .border(
                    BorderWidth.thin,
                    if (tone != null) tone.accent.copy(alpha = 0.4f) else colors.outline.copy(alpha = 0.16f),
                    shape,
                )
                .padding(horizontal = Spacing.medium, vertical = Spacing.tiny + Spacing.xSmall),
            horizontalArrangement = Arrangement.spacedBy(Spacing.xSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The dot is a filled accent circle when armed and a hollow muted ring when paused, so
            // the two states also differ in shape, not only in colour.
            Box(
                Modifier
                    .size(Spacing.small)
                    .clip(CircleShape)
                    .then(
                        if (target.armed) Modifier.background(colors.positive.accent, CircleShape)
                        else Modifier.border(BorderWidth.thin, colors.textMuted, CircleShape)
                    )
            )
            Text(
                if (target.armed) "Armed" else "Paused",
                color = if (tone != null) tone.accent else colors.textSecondary,
                style = TextStyles.badge,
            )
        }
    }
}

/** [SentinelChipRow], the arm/pause pill of [target], for callers in compiled form. */
@Suppress("UNUSED_PARAMETER")
fun WatchToggleCard(target: WatchTarget, onToggle: () -> Unit, composer: Composer, changed: Int) =
    compose(composer) { SentinelChipRow(target, onToggle) }

/** [SentinelChannelGrid] under the name its restart lambda in compiled form calls (app.board.DispatchLambda's kind 5). */
@Composable
fun SentinelChipRow(events: List<AlertEvent>, filter: String?, onFilterChange: (String?) -> Unit, modifier: Modifier) =
    SentinelChannelGrid(events, filter, onFilterChange, modifier)

/** One chip per Sentinel channel, laid out in a grid. */
@Composable
internal fun SentinelChannelGrid(events: List<AlertEvent>, filter: String?, onFilterChange: (String?) -> Unit,
                                 modifier: Modifier) {
    // Every cell is as wide as the widest channel title plus the chip's padding.
    val widest = sentinelIds.maxOf { measureTextWidth(parseSentinel(it).title, TextStyles.caption) }
    // The chip pads each side by Spacing.small, hence the factor of two, and 4.dp is added as
    // slack. If Spacing.small were 8.dp and the widest title measured 80.dp, every cell would be
    // 100.dp.
    val cellWidth = Spacing.small * 2 + widest + 4.dp
    // The lambda builds the chip for grid position index, so the chips appear in the same order as
    // sentinelIds.
    AdaptiveGrid(sentinelIds.size, cellWidth, modifier) { index ->
        val channel = sentinelIds[index]
        // This runs a full pass over events for each chip on every composition. An event whose
        // channel is not in sentinelIds is counted by no chip.
        val inChannel = events.filter { it.channel == channel }
        // Tapping the chip that is already selected passes null, which clears the filter. Tapping
        // any other chip passes its id, so at most one channel is selected at a time.
        SentinelChannelChip(
            channel,
            inChannel.count { !it.read },
            inChannel.size,
            filter == channel,
            { onFilterChange(if (filter == channel) null else channel) },
            Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Shows the unread count when there is at least one unread event and the total otherwise. The big
 * number, the caption under it and the spoken description all switch on the same newCount > 0
 * test.
 */
@Composable
internal fun SentinelChannelChip(channel: String, newCount: Int, totalCount: Int, selected: Boolean,
                                 onToggle: () -> Unit, modifier: Modifier) {
    val colors = themeColors()
    val state = parseSentinel(channel)
    val tone = channelTone(state)
    val haptics = LocalHaptics.current
    val reducedMotion = prefersReducedMotion()
    // The fill animates between the tone fill and the muted surface. prefersReducedMotion is
    // passed to motionSpec so that spec can account for the user's reduced-motion setting.
    val fill by animateColorAsState(
        if (selected) tone.fill else colors.surfaceMuted,
        motionSpec(4, reducedMotion),
        label = "channel fill",
    )
    val shape = RoundedCornerShape(Radius.card)
    val accent = tone.accent
    // The unselected outline uses a slightly higher alpha on dark themes.
    val borderColor = if (selected) accent else colors.outline.copy(alpha = if (colors.isDark) 0.16f else 0.14f)
    // The toggleable is applied after the clip so its touch feedback stays inside the rounded
    // shape. Role.Checkbox together with value = selected lets accessibility services read the
    // chip as checked or unchecked. The haptic click fires before onToggle.
    Column(
        modifier
            .heightIn(min = 64.dp)
            .clip(shape)
            .toggleable(
                value = selected,
                enabled = true,
                role = Role.Checkbox,
                onValueChange = { haptics.click(); onToggle() },
            )
            .background(fill, shape)
            .border(if (selected) BorderWidth.thick else BorderWidth.thin, borderColor, shape)
            .padding(horizontal = Spacing.small, vertical = Spacing.small)
            .semantics(mergeDescendants = true) {
                // With 3 unread events this reads "<title>: 3 new". With none unread and 7 in
                // total it reads "<title>: 7 in all". mergeDescendants folds the child texts into
                // this single node.
                contentDescription = "${parseSentinel(channel).title}: " +
                    if (newCount > 0) "$newCount new" else "$totalCount in all"
            },
        verticalArrangement = Arrangement.spacedBy(Spacing.stack),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.xSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ChannelIcon(state, tone.accent)
            Text(
                if (newCount > 0) newCount.toString() else totalCount.toString(),
                color = if (newCount > 0) accent else colors.textSecondary,
                maxLines = 1,
                style = TextStyles.count,
            )
        }
        Text(
            state.title,
            color = if (selected) accent else colors.textSecondary,
            maxLines = 1,
            style = TextStyles.caption,
        )
        Text(
            if (newCount > 0) "new" else "in all",
            color = colors.textMuted,
            maxLines = 1,
            style = TextStyles.tiny,
        )
    }
}

/** One raised event; a wallet deep link gets its own button. */
@Composable
internal fun EventRow(event: AlertEvent, now: Instant, position: ListItemPosition, onMarkRead: () -> Unit,
                      onOpenTarget: (String, String) -> Unit) {
    val colors = themeColors()
    val state = parseSentinel(event.channel)
    val tone = channelTone(state)
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val surface = colors.surface
    val unread = !event.read
    // Keyed on deepLink, so the regex runs again only when the link changes. A null link or a link
    // that does not match yields null, and no wallet button is shown.
    val walletLink = remember(event.deepLink) {
        val match = event.deepLink?.let { walletLinkPattern.find(it) }
        if (match != null) match.groupValues[1] to match.groupValues[2] else null
    }
    val accent = tone.accent
    // The gap padding comes before listItemSurface so the gap lies outside the drawn surface. The
    // clickable has no indication, because the pressed feedback is drawn by hand in drawBehind.
    // onMarkRead runs on every click, but the click label is offered only while the event is
    // unread.
    Column(
        Modifier
            .fillMaxWidth()
            .then(if (position.hasGapBelow()) Modifier.padding(bottom = Spacing.itemGap) else Modifier)
            .listItemSurface(position)
            .heightIn(min = 48.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClickLabel = if (unread) "Mark as read" else null,
                onClick = onMarkRead,
            )
            .drawBehind {
                // The pressed overlay is drawn first and the unread marker after it, so the 3 dp
                // accent bar on the leading edge stays visible while the row is pressed.
                if (pressed) drawRect(surface)
                if (unread) drawRect(accent, size = size.copy(width = 3.dp.toPx()))
            }
            .padding(horizontal = Spacing.rowStart, vertical = Spacing.rowVertical)
            .semantics { stateDescription = if (unread) "Unread" else "Read" },
        verticalArrangement = Arrangement.spacedBy(Spacing.stack),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f lets the channel label take the free width, which pushes the NEW marker
            // and the time to the end of the row.
            ChannelLabel(state, channelDisplayName(event.channel), Modifier.weight(1f))
            if (unread) {
                // The dot's semantics are cleared because unread state is already announced
                // through stateDescription on the row.
                Box(
                    Modifier
                        .size(Spacing.small)
                        .clip(CircleShape)
                        .background(accent, CircleShape)
                        .clearAndSetSemantics {}
                )
                Text("NEW", color = accent, style = TextStyles.caption)
            }
            MetaText(formatTime(event.raisedAt, now), color = colors.textMuted, maxLines = 1)
        }
        // Unread titles use the primary text colour and read titles the secondary one, which
        // matches the leading bar.
        Text(
            event.title,
            color = if (unread) colors.textPrimary else colors.textSecondary,
            style = TextStyles.title,
        )
        Text(event.body, color = colors.textSecondary, style = TextStyles.body)
        // A blank address is treated the same as a missing one, so no empty "·" line is shown.
        val address = event.address?.takeIf { it.isNotBlank() }
        if (address != null) {
            Text("· ${shortAddress(address)}", color = colors.textMuted, style = TextStyles.meta)
        }
        // The Spacer adds to the Column's spacedBy gap above the button. The pair is unpacked in
        // the order the regex groups were captured.
        walletLink?.let { (network, wallet) ->
            Spacer(Modifier.height(Spacing.xSmall))
            AppButton(
                "Open the wallet",
                onClick = { onOpenTarget(network, wallet) },
                variant = ButtonVariant.Outline,
                size = ButtonSize.Small,
                contentDescription = "Open the wallet this event is about",
            )
        }
    }
}

/**
 * Any id that is not listed, "sentinel_watch" included, maps to LabelState.Watched. For example,
 * "sentinel_market" gives Market, while an unknown "other" gives Watched.
 */
internal fun parseSentinel(id: String): LabelState = when (id) {
    "sentinel_critical" -> LabelState.Critical
    "sentinel_market" -> LabelState.Market
    "sentinel_digest" -> LabelState.Digest
    else -> LabelState.Watched
}

/** Events: everything raised, filterable by channel. */
@Composable
internal fun EventsScreen(
    onOpenTarget: (String, String) -> Unit,
    onOpenRules: () -> Unit,
    modifier: Modifier = Modifier,
    vm: PageViewModel = viewModel(),
    onBack: (() -> Unit)?,
    onAddWatch: (() -> Unit)?,
) {
    val events by vm.pagesFlow.collectAsState()
    val targets by vm.eventsFlow.collectAsState()
    val summary by vm.summaryFlow.collectAsState()
    val haptics = LocalHaptics.current
    // Null means no filter. rememberSaveable keeps the chosen channel id across recreation of the
    // screen.
    var filter by rememberSaveable { mutableStateOf<String?>(null) }
    val now = currentMinute()
    // The filtered list feeds the rows while events is also passed through whole, so channel
    // counts are taken over everything and not only over what is shown.
    val shown = filter?.let { f -> events.filter { it.channel == f } } ?: events
    ScreenScaffold(
        title = "Events",
        modifier = modifier,
        onBack = onBack,
        topAction = { RulesAction(onOpenRules) },
    ) {
        EventsContent(
            haptics = haptics,
            onAddWatch = onAddWatch,
            onOpenTarget = onOpenTarget,
            vm = vm,
            now = now,
            shown = shown,
            events = events,
            filter = filter,
            onFilterChange = { filter = it },
            targets = targets,
            summary = summary,
        )
    }
}

@Composable
internal fun EventsEmptyState(onAddWatch: (() -> Unit)?) {
    // Without onAddWatch, ErrorMessage gets a null action and shows only the title and the text.
    val action: (@Composable () -> Unit)? = if (onAddWatch == null) null else {
        { AddWatchButton(onAddWatch) }
    }
    ErrorMessage(
        "Nothing raised yet",
        "When something you watch moves, it shows up here and in your notification shade. Watch a token or an address to start.",
        action = action,
    )
}

/**
 * Shows a watch's label, its address when long, and how long ago it was checked, with the
 * arm/pause pill at the trailing end. Tapping the row gives a haptic click and then opens the
 * watch.
 */
@Composable
internal fun SentinelStatusRow(target: WatchTarget, now: Instant, position: ListItemPosition,
                               onOpen: () -> Unit, onArmedChange: () -> Unit) {
    val colors = themeColors()
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val haptics = LocalHaptics.current
    val surface = colors.surface
    // An armed watch last checked 25 hours before now is stalled. At exactly 24 hours it is not,
    // because the comparison is strict. A paused watch is never stalled, and an armed watch that
    // was never checked always is.
    val last = target.lastCheckedAt
    // A stalled watch never shows fresh green: dead man's switch.
    val stalled = target.armed && (last == null || Duration.between(last, now) > staleAfter)
    Row(
        Modifier
            .fillMaxWidth()
            .then(if (position.hasGapBelow()) Modifier.padding(bottom = Spacing.itemGap) else Modifier)
            .listItemSurface(position)
            .heightIn(min = 48.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClickLabel = "Open " + target.label,
                onClick = { haptics.click(); onOpen() },
            )
            .drawBehind { if (pressed) drawRect(surface) }
            .padding(
                start = Spacing.rowStart,
                top = Spacing.rowVertical,
                end = Spacing.small,
                bottom = Spacing.rowVertical,
            ),
        horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Spacing.tiny)) {
            Text(
                target.label,
                color = colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyles.title,
            )
            // The address line appears only for addresses longer than 20 characters.
            if (target.address.length > 20) {
                AddressText(target.address, style = TextStyles.meta)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.xSmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The Unavailable badge appears only for stalled watches, including armed watches
                // that were never checked.
                if (stalled) {
                    StatusBadge(HealthState.Unavailable)
                }
                MetaText(
                    when {
                        // The null case is tested first, so a never-checked armed watch gets the
                        // badge but reads "not checked yet" rather than a "Stalled" time it does
                        // not have.
                        last == null -> "not checked yet"
                        stalled -> "Stalled · last checked ${formatTime(last, now)}"
                        else -> "checked ${formatTime(last, now)}"
                    },
                    color = if (stalled) colors.warning.accent else colors.textMuted,
                    maxLines = 1,
                )
            }
        }
        // The WatchTarget argument selects the pill overload, not the public overload that
        // forwards to SentinelChannelGrid.
        SentinelChipRow(target, onArmedChange)
    }
}

/** [EventRow] for callers in compiled form (BoardEffectLambda's kind 2). */
@Suppress("UNUSED_PARAMETER")
fun EventItem(event: AlertEvent, now: Instant, position: ListItemPosition, onMarkRead: () -> Unit,
              onOpenTarget: (String, String) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
    app.ui.compose(composer) { EventRow(event, now, position, onMarkRead, onOpenTarget) }
