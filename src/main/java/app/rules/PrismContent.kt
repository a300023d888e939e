/*
 * Renders one of several pieces of the rules and watch screens, chosen by kind, from two untyped
 * arguments that each branch casts to the types it needs. The file-level suppression lets the code
 * reach internal Compose layout members such as maybeCachedBoxMeasurePolicy and
 * LayoutWeightElement. An instance is invoked like a composable lambda with a scope, the Composer
 * and change flags, and returns early when the composer can skip. Some branches call ready-made
 * components, while others emit layout nodes by hand: create or reuse a node, set its measure
 * policy, composition locals, key hash and modifier, then close it with endNode in nesting order.
 * Callbacks passed to children live in remembered slots and are rebuilt only when the objects they
 * capture change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.rules

import app.pages.columnMeasurePolicy
import app.pages.rowMeasurePolicy
import app.pages.Box

import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import app.pages.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.dalvitia.Movement
import app.dalvitia.WatchListViewModel
import app.dashboard.RoomSummary
import app.dashboard.Trend
import app.dashboard.WatchCategory
import app.dashboard.WatchEntry
import app.export.RoomRow
import app.export.RoomRowActions
import app.export.roomAvatarSize
import app.main.ScreeningController
import app.ui.ButtonStyle
import app.ui.ChipKind
import app.ui.CommitEventSink
import app.ui.Corners
import app.ui.Dimens
import app.ui.Spacing
import app.ui.TextStyles
import app.ui.VoltageColors
import app.ui.VoltageTheme
import app.ui.compose
import app.ui.components.ErrorMessage
import app.ui.components.KindChip
import app.ui.components.ReadingValue
import app.ui.components.SegmentedControl
import app.ui.controls.ActionButton
import app.ui.controls.IconAction
import app.ui.displayInitial
import app.ui.labels.Tag
import app.watch.DriftBadge
import app.watch.DriftSummary
import app.watch.categoryColor
import app.watch.categoryLabel
import com.ixrerio.world.widget.PinOffer

/**
 * The meaning of primary and secondary depends on kind, and there are no type checks beyond the
 * casts. A mismatched pair fails with ClassCastException when the content is composed, not when
 * the instance is created.
 */
class PrismContent(val kind: Int, val primary: Any?, val secondary: Any?) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // When the composer is skipping and changed masked by 0x11 equals 16, the whole group is
        // skipped, so nothing below runs or emits.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Kinds 0 to 8 each have a branch, and every other value falls to the PinOffer branch. The
        // branch for a given instance never changes, because kind is a val.
        when (kind) {
            0 -> {
                val dashboard = primary as PasswordDashboard
                val details = dashboard.details
                // A null secondary is allowed here, and the enabled check below treats it as the
                // case with no controller.
                val controller = secondary as ScreeningController?
                // Without a controller there is nothing to wait for, so the card stays enabled.
                val enabled = !(controller != null && !controller.ready.value)
                // This reads the same details property again, so title and message come from the
                // same object as the two actions.
                val current = dashboard.details
                PasswordUpdateCard(
                    details.title,
                    details.message,
                    enabled,
                    current.primaryAction,
                    current.secondaryAction,
                    itemModifier(Modifier),
                    composer,
                    0,
                )
            }
            1 -> {
                // The replace group gives the remembered slot a fixed position, so the lookup
                // below reads this branch's value and not another slot's.
                composer.startReplaceGroup(346406686)
                val viewModel = primary as RulesViewModel
                // A different view model instance makes the cached reference point at the wrong
                // object, so the check forces a new dismissError reference. Otherwise the stored
                // one is reused across recompositions.
                val viewModelChanged = composer.changed(viewModel)
                var dismiss = composer.rememberedValue()
                if (viewModelChanged || dismiss === Composer.Empty) {
                    dismiss = viewModel::dismissError
                    composer.updateRememberedValue(dismiss)
                }
                composer.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                ErrorMessage(
                    "Not armed",
                    secondary as String,
                    itemModifier(Modifier),
                    dismiss as () -> Unit,
                    "Dismiss",
                    composer,
                    24582,
                    0,
                )
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                for ((category, count) in primary as LinkedHashMap<WatchCategory, Number>) {
                    // The count arrives as any Number and is truncated to Int, so 2.9 is shown as
                    // 2. The same Int picks the singular or plural label.
                    val countValue = count.toInt()
                    val rowPolicy = rowMeasurePolicy(
                        Arrangement.spacedBy(Spacing.small),
                        Alignment.CenterVertically,
                        composer,
                        48,
                    )
                    // The key hash, locals and materialized modifier are read before
                    // startReusableNode, so they describe this row's position and not the node
                    // being opened.
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = composer.materializeModifier(Modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // On first composition a new layout node is created. On later passes the
                    // existing node at this position is reused, and the updates below only change
                    // what differs.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written to the node only when the node is new or the hash
                    // differs from the remembered one. This avoids a redundant node update on
                    // every recomposition.
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash)
                        composer.apply(rowHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
                    Box(
                        Modifier.width(Dimens.swatchWidth)
                            .height(12.dp)
                            .background(categoryColor(category, composer), RectangleShape),
                        composer,
                        0,
                    )
                    // For a count of 3 this yields "3 " followed by the label categoryLabel
                    // returns for that category and 3.
                    val text = countValue.toString() + " " + categoryLabel(category, countValue)
                    val style = TextStyles.label
                    // Only this branch reads secondary, as the colour set that supplies the muted
                    // text colour.
                    compose(composer) { Text(text, color = (secondary as VoltageColors).contentMuted, maxLines = 1, style = style) }
                    // This closes the row opened in this iteration. Every loop pass must open and
                    // close exactly one node, or the node tree goes out of step.
                    composer.endNode()
                }
            }
            3 -> {
                // The room header is a row with three parts: an avatar box, a weighted text
                // column, and the kind chip when fonts are at normal size. The row node stays open
                // until the last endNode of this branch.
                val rowPolicy = rowMeasurePolicy(
                    Arrangement.spacedBy(Spacing.large),
                    Alignment.CenterVertically,
                    composer,
                    48,
                )
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowModifier = composer.materializeModifier(Modifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // The setter keys are kept in locals because the same ones are reused below for
                // the avatar box and the text column nodes.
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(rowPolicy, setPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    composer.updateRememberedValue(rowHash)
                    composer.apply(rowHash, setHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)

                val avatarShape = RoundedCornerShape(Corners.medium)
                // Clipping comes before the background, and both use the same rounded shape, so
                // the fill never shows outside the rounded corners.
                val clipped = Modifier.size(roomAvatarSize).clip(avatarShape)
                val colors = primary as VoltageColors
                val avatarBackground = clipped.background(colors.accentContainer, avatarShape)
                // The empty semantics block is created once and remembered, so the
                // clearAndSetSemantics modifier gets the same lambda instance on every
                // recomposition.
                composer.startReplaceGroup(227785634)
                var hideAvatar = composer.rememberedValue()
                if (hideAvatar === Composer.Empty) {
                    // The avatar initial is hidden from accessibility services.
                    val clearAll: SemanticsPropertyReceiver.() -> Unit = {}
                    hideAvatar = clearAll
                    composer.updateRememberedValue(hideAvatar)
                }
                @Suppress("UNCHECKED_CAST")
                val hideAvatarSemantics = hideAvatar as SemanticsPropertyReceiver.() -> Unit
                composer.endReplaceGroup()
                val avatarModifier = avatarBackground.clearAndSetSemantics(hideAvatarSemantics)
                // TopStart alignment with propagateMinConstraints false places the initial at the
                // avatar's top-left corner without stretching it.
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxModifier = composer.materializeModifier(avatarModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(boxPolicy, setPolicy)
                Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    composer.updateRememberedValue(boxHash)
                    composer.apply(boxHash, setHash)
                }
                Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
                val room = secondary as RoomSummary
                // For a name of "  bob" trim and take(1) give "b" before displayInitial. An empty
                // or all-space name gives an empty string here.
                val initial = displayInitial(room.name.trim().take(1))
                // A blank result from displayInitial, for example from an empty name, is replaced
                // by "A" so the avatar never renders empty.
                val avatarText = if (initial.isBlank()) "A" else initial
                val initialStyle = TextStyles.initial
                compose(composer) { Text(avatarText, color = colors.content, style = initialStyle) }
                // This closes the avatar box. The row node opened at the start of this branch is
                // still open.
                composer.endNode()

                // At large font scales the kind chip moves into the text column.
                val largeFont = composer.consume(LocalDensity).fontScale > 1.15f
                // Only the first character is upper-cased, so "lab" becomes "Lab" and "LAB" is
                // left as it is.
                val kindLabel = room.kind.replaceFirstChar { it.uppercase() }
                if (!(1.0f > 0.0f)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                // A weight of 1 with fill true makes the column take all width the avatar and chip
                // leave over. That is what lets the title and detail ellipsize instead of pushing
                // the chip off the row.
                val weighted = LayoutWeightElement(1.0f, true)
                val columnPolicy = columnMeasurePolicy(
                    Arrangement.spacedBy(Spacing.extraSmall),
                    Alignment.Start,
                    composer,
                    0,
                )
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = composer.materializeModifier(weighted)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
                Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    composer.updateRememberedValue(columnHash)
                    composer.apply(columnHash, setHash)
                }
                Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
                val titleSize = TextStyles.titleSize
                // The line height is derived from the size, so a title size of 20 sp gives a line
                // height of 26 sp.
                val titleStyle = TextStyles.title.copy(fontSize = titleSize, lineHeight = titleSize * 1.3f)
                compose(composer) { Text(room.name, color = colors.content, overflow = TextOverflow.Ellipsis, maxLines = 2, style = titleStyle) }
                val detailStyle = TextStyles.body
                compose(composer) { Text(room.detail, color = colors.contentMuted, overflow = TextOverflow.Ellipsis, maxLines = 1, style = detailStyle) }
                // The two chip positions sit in separate replace groups with their own keys.
                // Changing font scale then swaps which group holds the chip instead of confusing
                // the slots of the column and the row.
                composer.startReplaceGroup(990177135)
                if (largeFont) {
                    KindChip(kindLabel, null, null, ChipKind.Room, composer, 3072, 6)
                }
                composer.endReplaceGroup()
                // This endNode closes the text column, so the chip in the next group becomes the
                // row's last child.
                composer.endNode()
                composer.startReplaceGroup(227820913)
                if (!largeFont) {
                    KindChip(kindLabel, null, null, ChipKind.Room, composer, 3072, 6)
                }
                composer.endReplaceGroup()
                // This closes the row, balancing the first startReusableNode of this branch.
                composer.endNode()
            }
            4 -> {
                val actions = secondary as RoomRowActions
                RoomRow(primary as RoomSummary, actions, composer, 0)
            }
            5 -> {
                val entry = primary as WatchEntry
                val current = entry.current
                // A null current reading leaves out both the drift badge and the value row, and
                // only the group markers are emitted.
                val label = current?.label
                composer.startReplaceGroup(595089185)
                if (label != null) {
                    val drift = entry.drift
                    // The badge receives a null trend when the entry has no drift data, even if a
                    // label exists.
                    DriftBadge(label, drift?.trend, composer, 0)
                }
                composer.endReplaceGroup()
                // current is read again here. The badge and the row each rely on their own null
                // check of it.
                val latest = entry.current
                if (latest != null) {
                    val rowPolicy = rowMeasurePolicy(
                        Arrangement.spacedBy(Spacing.medium),
                        Alignment.CenterVertically,
                        composer,
                        48,
                    )
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = composer.materializeModifier(Modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash)
                        composer.apply(rowHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
                    // secondary is cast to the colour set only when a reading exists, so for other
                    // entries its type is never checked.
                    Tag("24h", null, (secondary as VoltageColors).contentFaint, 1, composer, 3078, 2)
                    ReadingValue(latest.value, null, composer, 0)
                    composer.endNode()
                }
            }
            6 -> {
                val icon = Icons.Outlined.Refresh
                composer.startReplaceGroup(1278316575)
                val events = primary as CommitEventSink
                val eventsChanged = composer.changed(events)
                val watchList = secondary as WatchListViewModel
                // A non-short-circuit or is used so that changed is called for both objects on
                // every pass. Each changed call reads and updates its own slot, and skipping the
                // second would shift the slots that follow.
                val invalid = eventsChanged or composer.changed(watchList)
                var onRefresh = composer.rememberedValue()
                if (invalid || onRefresh === Composer.Empty) {
                    // The lambda captures both the view model and the event sink, so it is rebuilt
                    // whenever either instance changes.
                    onRefresh = { watchList.refresh(events) }
                    composer.updateRememberedValue(onRefresh)
                }
                @Suppress("UNCHECKED_CAST")
                val refresh = onRefresh as () -> Unit
                composer.endReplaceGroup()
                IconAction(icon, "Refresh the watch list", refresh, null, false, 0L, composer, 48, 56)
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val entries = secondary as List<WatchEntry>
                // Entries with no drift data count as not worse. For five entries of which two
                // trend Worse, the summary gets 2 and 5.
                val worse = entries.count { it.drift?.trend == Trend.Worse }
                DriftSummary(worse, entries.size, composer, 0)
            }
            8 -> {
                // One label is built per Movement entry in declaration order. Moved gets the fixed
                // text "Moved" and every other entry uses its own label.
                val labels = Movement.entries.map { movement ->
                    when (movement) {
                        Movement.Moved -> "Moved"
                        else -> movement.label
                    }
                }
                // The selected index comes from the same entries list, so it lines up with the
                // labels. The cast fails if the State holds anything other than a Movement.
                val selected = Movement.entries.indexOf((secondary as State<*>).value as Movement)
                composer.startReplaceGroup(1296003526)
                val watchList = primary as WatchListViewModel
                val watchListChanged = composer.changed(watchList)
                var onSelect = composer.rememberedValue()
                if (watchListChanged || onSelect === Composer.Empty) {
                    // The tapped index is mapped back through Movement.entries, which relies on
                    // the control reporting positions in the same order as the labels list.
                    onSelect = { index: Int -> watchList.selectMovement(Movement.entries[index]) }
                    composer.updateRememberedValue(onSelect)
                }
                @Suppress("UNCHECKED_CAST")
                val select = onSelect as (Int) -> Unit
                composer.endReplaceGroup()
                SegmentedControl(labels, selected, select, null, null, null, composer, 0, 56)
            }
            else -> {
                // The offer state picks the text shown. Only the Offer state shows a button, and
                // secondary is then its click handler.
                when (primary as PinOffer) {
                    PinOffer.Offer -> {
                        composer.startReplaceGroup(2099450164)
                        val style = TextStyles.body
                        compose(composer) { Text("Your launcher asks where to put it. Nothing is placed until you confirm there.", color = VoltageTheme.colors(composer).content, style = style) }
                        Box(Modifier.height(Spacing.large), composer, 0)
                        val buttonStyle = ButtonStyle.Outline
                        @Suppress("UNCHECKED_CAST")
                        ActionButton(
                            "Add to home screen", secondary as () -> Unit, null, buttonStyle, null, false, null, null,
                            "Ask the launcher to add the Pulse widget", false, false, composer, 100666374, 0,
                            1780,
                        )
                        composer.endReplaceGroup()
                    }
                    PinOffer.Placed -> {
                        composer.startReplaceGroup(2099938445)
                        val style = TextStyles.body
                        val color = VoltageTheme.colors(composer).content
                        // The polite live-region block is remembered once inside its own group, so
                        // the Text's semantics modifier keeps one lambda instance across
                        // recompositions.
                        composer.startReplaceGroup(-763537951)
                        var announce = composer.rememberedValue()
                        if (announce === Composer.Empty) {
                            val politely: SemanticsPropertyReceiver.() -> Unit = { liveRegion = LiveRegionMode.Polite }
                            announce = politely
                            composer.updateRememberedValue(announce)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val announceSemantics = announce as SemanticsPropertyReceiver.() -> Unit
                        composer.endReplaceGroup()
                        // The polite live region lets accessibility services announce the
                        // confirmation when it appears, without interrupting speech that is
                        // already in progress.
                        compose(composer) { Text("The Pulse widget is on your home screen.", modifier = Modifier.semantics(false, announceSemantics), color = color, style = style) }
                        composer.endReplaceGroup()
                    }
                    PinOffer.Hidden -> {
                        composer.startReplaceGroup(2100218964)
                        val style = TextStyles.body
                        // This state shows only instructions for adding the widget by hand, with
                        // no button, because no request can be sent from the app.
                        compose(composer) { Text("This launcher cannot be asked from an app. Press and hold an empty part of the home screen, choose Widgets, then Corvane Lumen.", color = VoltageTheme.colors(composer).content, style = style) }
                        composer.endReplaceGroup()
                    }
                    else -> {
                        // The empty group keeps group starts and ends balanced before the
                        // exception for a value outside the three handled states.
                        composer.startReplaceGroup(-763560528)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}
