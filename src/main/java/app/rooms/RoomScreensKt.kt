/*
 * Builds the Compose screen for one research room and the pieces it is drawn from. roomScreen
 * collects three flows from RoomViewModel, asks the view model to open the room whenever roomId
 * changes, and reads the room itself out of the errorMessage state through valueOrNull. It then
 * draws the summary, a status selector, the content slots, claim cards, and dialogs for adding a
 * claim and deleting the room. Status picks, new claims and deletion all go back to the view model
 * keyed by roomId. The non-composable overloads that take a Composer wrap the composables through
 * compose(composer) so that compiled-form callers can reach them.
 */
@file:JvmName("RoomScreensKt")

package app.rooms

import app.core.relativeTime
import app.core.valueOrNull
import app.dashboard.ResearchRoom
import app.dashboard.RoomEvidence
import app.desk.Confirmation
import app.desk.ConfirmationDialog
import app.desk.DismissableFrame
import app.main.defaultLocal
import app.mapping.AddressText
import app.mapping.ScreenScaffold
import app.mapping.currentMinute
import app.quote.AlertResult
import app.quote.Preconditions
import app.quote.Unavailable
import app.quote.plainText
import app.ui.Dimens
import app.ui.LocalHaptics
import app.ui.RoomTheme
import app.ui.SectionLabel
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.VoltageRoles
import app.ui.accentRoles
import app.ui.compose
import app.ui.motionSpec
import app.ui.prefersReducedMotion
import app.ui.rememberAnnouncer
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import java.time.Instant

/**
 * The fixed statuses, in the order the selector draws its segments. renderStatusSection puts any
 * status not in this list in front of them.
 */
private val roomStatuses = listOf("open", "review", "ready", "archived")

/** The room statuses in their order ([roomStatuses]), as a field that compiled-form callers read. */
@JvmField
val items: List<String> = roomStatuses

/**
 * Height of the stacked proportion bar in renderSourceBreakdown.
 */
val SourceBarHeight = 10.dp

/**
 * Diameter of the round colour swatch beside each legend entry.
 */
val SwatchSize = 8.dp

@Composable
private fun renderPrompt(onDismiss: () -> Unit, onSubmit: (String, String) -> Unit) {
  // Both remember calls sit before the early return so they keep the same slot order in every
  // composition.
  val prompt = remember { mutableStateOf("") }
  val sources = remember { mutableStateOf("") }
  // When defaultLocal.current is true, nothing is drawn and onDismiss is not called, so the
  // caller's show flag stays set.
  if (defaultLocal.current) return

  DismissableFrame(onDismiss) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
      OutlinedTextField(value = prompt.value, onValueChange = { prompt.value = it }, modifier = Modifier.fillMaxWidth())
      OutlinedTextField(value = sources.value, onValueChange = { sources.value = it }, modifier = Modifier.fillMaxWidth())
      Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        TextButton(onClick = onDismiss) { Text("Cancel") }
        // The raw field text is passed on unchanged, so either value may be empty or blank.
        TextButton(onClick = { onSubmit(prompt.value, sources.value) }) { Text("Add") }
      }
    }
  }
}

/**
 * Draws items as dotted lines inside a watch-coloured card with a 3dp accent stripe on its leading
 * edge. With an empty list, only the label is shown.
 */
@Composable
private fun renderLimits(items: List<String>) {
  val t = RoomTheme.currentScheme()
  val shape = RoundedCornerShape(Dimens.cardCorner)
  val watch = t.watch
  val accent = watch.content
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .clip(shape)
      .background(watch.container, shape)
      // accent stripe along the leading edge
      .drawBehind { drawRect(accent, size = Size(3.dp.toPx(), size.height)) }
      .padding(horizontal = Spacing.lg, vertical = Spacing.md),
    verticalArrangement = Arrangement.spacedBy(Spacing.sm)
  ) {
    SectionLabel("What this cannot see", color = watch.content)

    for (item in items) {
      Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        Text("\u00B7", color = watch.content, style = TabularTextStyles.note)
        // Each item goes through plainText before it is shown.
        Text(plainText(item), color = t.ink, style = TabularTextStyles.note)
      }
    }
  }
}

/**
 * Shows one claim's text above its source string, using the default Card styling.
 */
@Composable
private fun renderClaimCard(claim: RoomEvidence) {
  val t = RoomTheme.currentScheme()
  Card(modifier = Modifier.fillMaxWidth()) {
    Column(
      modifier = Modifier.padding(horizontal = Spacing.lg, vertical = Spacing.md),
      verticalArrangement = Arrangement.spacedBy(Spacing.xs)
    ) {
      Text(claim.text, color = t.ink, style = TabularTextStyles.value)
      Text(claim.source, color = t.ink, style = TabularTextStyles.meta)
    }
  }
}

/**
 * Shows a label above its value on a rounded novaGlowLight panel, with the value drawn in the
 * scheme's ground colour.
 */
@Composable
fun renderInfoRow(label: String, value: String) {
  val shape = RoundedCornerShape(Dimens.cardCorner)
  Column(
    modifier = Modifier
      .clip(shape)
      .background(RoomTheme.currentScheme().novaGlowLight, shape)
      .padding(horizontal = Spacing.insetX, vertical = Spacing.insetY),
    verticalArrangement = Arrangement.spacedBy(Spacing.xxs)
  ) {
    SectionLabel(label)
    Text(value, color = RoomTheme.currentScheme().ground, style = TabularTextStyles.value)
  }
}

@Composable
fun roomScreen(
  roomId: String,
  onBack: () -> Unit,
  onSignIn: () -> Unit,
  modifier: Modifier = Modifier,
  viewModel: RoomViewModel = viewModel(),
) {
  val state = viewModel.errorMessage.collectAsState()
  val rooms = viewModel.rooms.collectAsState()
  val claims = viewModel.openedClaims.collectAsState()
  val announcer = rememberAnnouncer()
  val now = currentMinute()

  // Keyed on roomId, so navigating to another room opens it again, while recomposition alone does
  // not.
  LaunchedEffect(roomId) { viewModel.open(roomId) }
  // Runs each time the state value changes and announces Unavailable messages, except the
  // placeholder that isOpeningState recognises.
  LaunchedEffect(state.value) {
    val current = state.value
    if (current is Unavailable && !isOpeningState(current)) announcer.announce(current.message)
  }

  // Held with remember, so both dialog flags survive recomposition but reset if this composable
  // leaves the composition.
  val showPrompt = remember { mutableStateOf(false) }
  val confirmDelete = remember { mutableStateOf(false) }

  // While no room value is present, the title falls back to "Room" and the scaffold body stays
  // empty.
  val room: ResearchRoom? = state.value?.let { valueOrNull<ResearchRoom>(it) }
  val title = room?.title ?: "Room"
  val status = state.value
  // The opening placeholder is passed as null, so it never shows as an alert in the scaffold.
  ScreenScaffold(title, modifier, onBack, if (status != null && !isOpeningState(status)) status else null) {
    if (room != null) {
      renderRoomSummary(room, now)
      renderStatusSection(room.status) { viewModel.setStatus(roomId, it) }
      // The slot with index 1 is drawn above the claim cards and the slot with index 0 below them.
      // Each is invoked directly with the current composer and a changed mask of 0.
      RoomContentSlots(room, 1)(null, currentComposer, 0)
      claims.value.forEach { renderClaimCard(it) }
      RoomContentSlots(room, 0)(null, currentComposer, 0)
      TextButton(onClick = { showPrompt.value = true }) { Text("Add claim") }
      TextButton(onClick = { confirmDelete.value = true }) { Text("Delete room") }
    }
  }

  // Both dialogs are emitted after the scaffold, so they are composed on top of it.
  if (showPrompt.value) {
    renderPrompt(
      onDismiss = { showPrompt.value = false },
      onSubmit = { prompt, sources ->
        viewModel.addClaim(roomId, prompt, sources)
        showPrompt.value = false
      },
    )
  }

  if (confirmDelete.value) {
    ConfirmationDialog(
      Confirmation(
        title = "Delete this room?",
        lines = listOf("Its claims and caveats go with it.", "This cannot be undone from the phone."),
        confirmLabel = "Delete",
        dismissLabel = "Keep",
      ),
      {
        // The delete request is sent, the flag is cleared and the screen navigates back right
        // away, without waiting for the deletion to finish.
        viewModel.deleteRoom(roomId)
        confirmDelete.value = false
        onBack()
      },
      { confirmDelete.value = false },
    )
  }
}

/**
 * Builds a meta line from the room's counts. For example, 1 claim and 3 sources gives "1 claim
 * from 3 sources · updated " followed by relativeTime(updatedAt, instant). With no sources, the "
 * from …" part is left out.
 */
@Composable
fun renderRoomSummary(room: ResearchRoom, instant: Instant) {
  val t = RoomTheme.currentScheme()
  val gap = Spacing.sm
  Column(verticalArrangement = Arrangement.spacedBy(gap)) {
    if (room.summary.isNotBlank()) {
      Text(room.summary, color = t.ink, style = TabularTextStyles.summary)
    }

    val text = buildString {
      append(room.claims.size)
      append(if (room.claims.size == 1) " claim" else " claims")
      if (room.sources.isNotEmpty()) {
        val sources = room.sources.size
        append(" from ")
        append(if (sources == 1) "1 source" else "$sources sources")
      }
      append(" \u00B7 updated ")
      append(relativeTime(room.updatedAt, instant))
    }
    Text(text, color = t.ink, style = TabularTextStyles.meta)

    // Chains matching "ethereum" or "solana" are shown through AddressText over up to two lines.
    // Any other value is shown as a one-line mono chip, shortened in the middle.
    room.chain?.let { chain ->
      if (Preconditions.sameChain("ethereum", chain) || Preconditions.sameChain("solana", chain)) {
        AddressText(chain, maxLines = 2)
      } else {
        val shape = RoundedCornerShape(Dimens.chipCorner)
        Text(
          chain,
          Modifier
            .clip(shape)
            .background(t.novaGlowLight, shape)
            .padding(horizontal = gap, vertical = Spacing.xs),
          color = t.ground,
          overflow = TextOverflow.MiddleEllipsis,
          maxLines = 1,
          style = TabularTextStyles.mono,
        )
      }
    }
  }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun renderSourceBreakdown(claims: List<RoomEvidence>) {
  val t = RoomTheme.currentScheme()
  // Sources are replaced by "Source N" in order of first appearance. For claims from A, B, A, C,
  // A, the labels are A→Source 1, B→Source 2 and C→Source 3.
  val labels = claims.map { it.source }.distinct().withIndex().associate { it.value to "Source ${it.index + 1}" }
  // Counts per label, largest first. For the example above, this gives (Source 1, 3), (Source 2,
  // 1), (Source 3, 1).
  val sources = claims.groupingBy { labels.getValue(it.source) }.eachCount().toList().sortedByDescending { it.second }
  val total = claims.size
  val dominant = sources.maxByOrNull { it.second }
  // True only for a strict majority with more than one source. In the example 3×2=6>5, so it is
  // true; 2 of 4 gives 4>4, which is false.
  val counts = dominant != null && dominant.second * 2 > total && sources.size > 1
  val singleSource = sources.size == 1
  // Three tones are cycled by toneAt, so a fourth source reuses the first colour.
  val tones = listOf(accentRoles().fill, t.ground, t.inkSoft)
  val contentDesc = "Claims by source: " + sources.joinToString(", ") { "${it.first}: ${it.second}" } + "."

  // clearAndSetSemantics replaces the children's semantics, so accessibility services read only
  // contentDesc, for example "Claims by source: Source 1: 3, Source 2: 1, Source 3: 1."
  Column(
    modifier = Modifier.clearAndSetSemantics { contentDescription = contentDesc },
    verticalArrangement = Arrangement.spacedBy(Spacing.sm)
  ) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      SectionLabel(if (singleSource) "One source" else "${sources.size} sources", Modifier.weight(1f))
      // For an empty claim list, sources is empty, so singleSource and counts are both false and
      // the else branch is taken.
      val summary = when {
        singleSource -> "every claim from " + sources.first().first
        counts -> "${dominant!!.first} holds ${dominant.second} of $total"
        else -> "no source holds most"
      }
      Text(
        summary,
        color = if (!singleSource && !counts) t.ink else t.watch.content,
        style = TabularTextStyles.meta)
    }

    // Each segment's width is size.width × count / total, and x accumulates so the segments sit
    // end to end from largest to smallest. On a 500px bar, 3 of 5 claims is 300px.
    Canvas(Modifier.fillMaxWidth().height(SourceBarHeight)) {
      var x = 0f
      sources.forEachIndexed { index, (_, count) ->
        val width = size.width * count / total
        drawRect(toneAt(index, tones), topLeft = Offset(x, 0f), size = Size(width, size.height))
        x += width
      }
    }

    FlowRow(
      horizontalArrangement = Arrangement.spacedBy(Spacing.md),
      verticalArrangement = Arrangement.spacedBy(Spacing.xs)
    ) {
      // Legend entries use the same index as the bar segments, so each swatch colour matches its
      // segment.
      sources.forEachIndexed { index, (label, count) ->
        Row(
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.spacedBy(Spacing.xs)
        ) {
          Box(Modifier.size(SwatchSize).background(toneAt(index, tones), CircleShape))
          Text("$label $count", color = t.ink, style = TabularTextStyles.meta)
        }
      }
    }
  }
}

/**
 * Wraps the index around the list. Index 4 with three tones gives tones[1].
 */
fun toneAt(index: Int, tones: List<Color>): Color = tones[index % tones.size]

@Composable
fun renderStatusSection(status: String, onMark: (String) -> Unit) {
  // An unknown status such as "draft" becomes option 0, ahead of the four known ones, so indexOf
  // always finds the current status.
  val options = if (status !in roomStatuses) listOf(status) + roomStatuses else roomStatuses
  Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
    SectionLabel("Status")
    val index = options.indexOf(status)
    // The selector reports an index, which is mapped back to the status string before onMark is
    // called.
    renderStatusSelector(options, index) { onMark(options[it]) }
  }
}

@Composable
private fun renderStatusSelector(options: List<String>, selectedIndex: Int, onSelect: (Int) -> Unit) {
  val t = RoomTheme.currentScheme()
  val accent = accentRoles()
  val haptics = LocalHaptics.current
  val reduced = prefersReducedMotion()
  val shape = RoundedCornerShape(Dimens.segmentCorner)
  // The highlight's position animates toward the selected index. coerceAtLeast(0) maps an index of
  // -1 to the first segment.
  val position = animateFloatAsState(selectedIndex.coerceAtLeast(0).toFloat(), motionSpec(6, reduced), label = "status")
  val fill = accent.fill
  val outline = t.outline
  val minHeight = 48.dp

  Box(
    modifier = Modifier
      .fillMaxWidth()
      .heightIn(min = minHeight)
      .clip(shape)
      .background(t.track, shape)
      // sliding highlight under the selected option, dividers between options
      .drawBehind {
        if (options.isEmpty()) return@drawBehind
        // The highlight's x is segment × animated position, so it slides between segments. With a
        // 500px width and five options, each segment is 100px, and a position of 2.5 puts the
        // highlight at 250px.
        val segment = size.width / options.size
        drawRect(fill, topLeft = Offset(segment * position.value, 0f), size = Size(segment, size.height))
        // Draws options.size − 1 dividers, one at each inner segment boundary.
        for (i in 1 until options.size) {
          val x = segment * i
          drawLine(outline, Offset(x, 0f), Offset(x, size.height))
        }
      }
      .border(VoltageRoles.hairline, t.outline, shape)
  ) {
    Row(modifier = Modifier.fillMaxWidth().selectableGroup()) {
      options.forEachIndexed { idx, label ->
        val isSelected = idx == selectedIndex
        // Text colour animates to onFill on the selected segment and back to ink on the others.
        val ink = animateColorAsState(if (isSelected) accent.onFill else t.ink, motionSpec(4, reduced), label = "status ink")
        val interaction = remember { MutableInteractionSource() }
        // Gives the accessibility click label, for example "Already open" or "Mark this room
        // review".
        val description = (if (isSelected) "Already " else "Mark this room ") + label
        Box(
          modifier = Modifier
            .weight(1f)
            .clickable(
              interactionSource = interaction,
              indication = null,
              onClickLabel = description,
              role = Role.RadioButton,
              onClick = {
                if (!isSelected) {
                  // Tapping the already selected segment does nothing: no haptic tick and no
                  // callback.
                  haptics.tick()
                  onSelect(idx)
                }
              })
            .heightIn(min = minHeight)
            .semantics { selected = isSelected },
          contentAlignment = Alignment.Center
        ) {
          // Only the first character is title-cased for display, and onSelect still receives the
          // index.
          Text(
            label.replaceFirstChar { it.titlecase() },
            color = ink.value,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TabularTextStyles.segment)
        }
      }
    }
  }
}

/** [renderStatusSelector] for callers in compiled form: [selectedIndex] picks the highlighted option. */
@Suppress("UNUSED_PARAMETER")
fun renderStatusChips(options: List<String>, selectedIndex: Int, onSelect: (Int) -> Unit, composer: Composer, changed: Int) =
  compose(composer) { renderStatusSelector(options, selectedIndex, onSelect) }

/**
 * Recognises the placeholder shown while a room opens: an Unavailable with no retry and exactly
 * this message. Any change to the text stops it from matching, and it would then be announced and
 * shown as an alert.
 */
fun isOpeningState(state: AlertResult): Boolean =
  state is Unavailable && state.retry == null && state.message == "Opening the room."

/** [renderLimits] for callers in compiled form. */
@Suppress("UNUSED_PARAMETER")
@JvmName("renderLimitsCompiled")
internal fun renderLimits(items: List<String>, composer: Composer, changed: Int) = compose(composer) { renderLimits(items) }

/** [renderSourceBreakdown] for callers in compiled form. */
@Suppress("UNUSED_PARAMETER")
@JvmName("renderSourceBreakdownCompiled")
internal fun renderSourceBreakdown(claims: List<RoomEvidence>, composer: Composer, changed: Int) =
  compose(composer) { renderSourceBreakdown(claims) }

/** [roomScreen] for callers in compiled form (BoardEffectLambda's kind 4). */
@Suppress("UNUSED_PARAMETER")
fun roomScreen(roomId: String, onBack: () -> Unit, onSignIn: () -> Unit, modifier: Modifier, viewModel: RoomViewModel,
  composer: Composer, changed: Int) = compose(composer) { roomScreen(roomId, onBack, onSignIn, modifier, viewModel) }
