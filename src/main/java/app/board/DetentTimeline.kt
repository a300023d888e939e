/*
 * Draws a rewind panel in Compose: a header row with an icon, a label and a summary, then, when
 * there are at least two detents, a marker track and a row of time labels. DetentTimeline works
 * out whether a rewind is active and hands the track to showMarkers. showMarkers draws dots and
 * day ticks and turns taps, drags and accessibility progress changes into a slot index. scrubTo
 * maps a horizontal position to the nearest slot, shares that slot with showMarkers through
 * dragIndex, plays haptics and reports the chosen detent. indexOfDetent maps a detent back to its
 * slot, and formatMarkTime picks how much of a time to show.
 */
package app.board

import app.mapping.formatCountDefault
import android.os.SystemClock
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.export.RewindIcons
import app.rewind.RewindDetent
import app.ui.AccentColors
import app.ui.Dimens
import app.ui.HapticType
import app.ui.Haptics
import app.ui.LocalHaptics
import app.ui.RoomTheme
import app.ui.SectionLabel
import app.ui.SizeTokens
import app.ui.Spacing
import app.ui.TabularTextStyles
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Rewind panel: a header with the rewind state and a summary, then a
 * scrubbable detent track labelled with the oldest time, the selected detent
 * and "Now". The last detent stands for live and is reported as null.
 */
@Composable
fun DetentTimeline(
    marks: List<RewindDetent>,
    detent: Long?,
    now: Instant,
    onSelect: (Long?) -> Unit,
    modifier: Modifier,
) {
    val scheme = RoomTheme.currentScheme()
    val shape = RoundedCornerShape(SizeTokens.cardRadius)

    Column(
        modifier
            .fillMaxWidth()
            .clip(shape)
            .background(scheme.surface, shape)
            .padding(horizontal = Spacing.large, vertical = Spacing.medium),
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
    ) {
        // Rewinding only while the chosen detent is one of the marks.
        val rewinding = detent != null && marks.any { it.atMillis == detent }
        val muted = scheme.inkMuted

        Row(
            Modifier
                .fillMaxWidth()
                .heightIn(min = 40.dp),
            horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                RewindIcons.Rewind,
                contentDescription = null,
                modifier = Modifier.size(Dimens.iconSmall),
                tint = if (rewinding) AccentColors.current().read else muted,
            )
            SectionLabel(
                "Rewind",
                color = if (rewinding) AccentColors.current().read else muted,
            )
            Text(
                text = when {
                    // The summary is empty with fewer than two marks or while rewinding. Otherwise
                    // a stored first mark gives the span in days, and an unstored one gives the
                    // count of readings.
                    marks.size < 2 || rewinding -> ""
                    else -> marks.firstOrNull()
                        ?.takeIf { it.stored }
                        ?.let {
                            // Adding one millisecond short of a day rounds the span up. For a
                            // 90,000,000 ms span, 176,399,999 / 86,400,000 gives 2. Equal first
                            // and last times give 0, which is raised to 1 and shown as "1 day".
                            val days = ((marks.last().atMillis - it.atMillis + 86_399_999L) / 86_400_000L)
                                .coerceAtLeast(1L)
                            "$days ${if (days == 1L) "day" else "days"} back \u00b7 drag back"
                        } ?: "${formatCountDefault(marks.size, "reading")} \u00b7 drag back"
                },
                modifier = Modifier.weight(1f),
                color = scheme.inkFaint,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TabularTextStyles.captionStyle,
            )
        }

        // The track and labels need at least two marks, because one mark would leave only the live
        // slot.
        if (marks.size >= 2) {
            showMarkers(marks, detent, onSelect)
            // selected falls back to the last slot when the detent is null or not found.
            // marks[selected] is read only while rewinding, and rewinding guarantees a real match.
            val selected = indexOfDetent(detent, marks)

            // The selected time names its weekday once the oldest mark lies
            // on another calendar day than now.
            val zone = ZoneId.systemDefault()
            val crossesCalendarDay = marks.first().toInstant().atZone(zone).toLocalDate() !=
                now.atZone(zone).toLocalDate()
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = marks.first().toInstant().formatMarkTime(now, zone),
                    color = muted,
                    maxLines = 1,
                    style = TabularTextStyles.metaStyle,
                )
                Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = if (rewinding) {
                            // crossesCalendarDay adds the weekday even when the selected mark is
                            // today, so its label reads consistently next to the oldest label.
                            marks[selected].toInstant().formatMarkTime(now, zone, crossesCalendarDay)
                        } else {
                            ""
                        },
                        color = scheme.ink,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = TabularTextStyles.unitStyle,
                    )
                    if (rewinding) {
                        val point = marks[selected]
                        Text(
                            text = if (point.stored) "Stored by Prism" else "On this phone",
                            color = if (point.stored) scheme.storedAccent.read else scheme.inkFaint,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            style = TabularTextStyles.metaStyle,
                        )
                    }
                }
                // "Now" is shown in ink while live and in the muted colour while rewinding.
                Text(
                    text = "Now",
                    color = if (rewinding) muted else scheme.ink,
                    maxLines = 1,
                    style = TabularTextStyles.metaStyle,
                )
            }
        }
    }
}

@Composable
fun showMarkers(marks: List<RewindDetent>, detent: Long?, onSelect: (Long?) -> Unit) {
    val scheme = RoomTheme.currentScheme()
    val haptics = LocalHaptics.current
    val accent = AccentColors.current()
    // markerStart is the number of detents, so slots run from 0 to markerStart - 1.
    val markerStart = marks.size
    val index = indexOfDetent(detent, marks)
    val currentMarks = rememberUpdatedState(marks)
    val currentOnSelect = rememberUpdatedState(onSelect)
    // lastTick holds the uptime of the last haptic. dragIndex holds the slot under the finger and
    // is shared with scrubTo, so staying inside one slot does not fire again.
    val lastTick = remember { mutableLongStateOf(0L) }
    val dragIndex = remember { mutableIntStateOf(index) }

    // Keeps the drag position in step with the committed detent.
    SideEffect { dragIndex.intValue = index }

    val muted = scheme.inkMuted
    val storedColor = scheme.storedAccent.read
    val accentFill = accent.fill
    // Instants are recomputed only when the marks list changes, not on every frame.
    val slotInstants = remember(marks) { marks.map { it.toInstant() } }
    val zone = remember { ZoneId.systemDefault() }
    val trackColor = scheme.track
    val backdrop = scheme.background

    Canvas(
        Modifier
            .fillMaxWidth()
            .height(MarkerSize)
            .semantics {
                // Screen readers hear "Now" for the live slot and the formatted time for the
                // others, measured against the current clock.
                stateDescription = if (index >= markerStart - 1) {
                    "Now"
                } else {
                    marks[index].toInstant().formatMarkTime(Instant.now(), zone)
                }
                // The range runs from 0 to count - 1 with count - 2 steps in between. With 5
                // detents that gives positions 0, 1, 2, 3 and 4.
                progressBarRangeInfo = ProgressBarRangeInfo(
                    index.toFloat(),
                    0f..(markerStart - 1).toFloat(),
                    (markerStart - 2).coerceAtLeast(0),
                )
                setProgress { target ->
                    if (markerStart == 0) return@setProgress false
                    // The target is rounded and clamped. With 5 detents, 2.6 becomes 3 and reports
                    // marks[3].atMillis, and 4 reports null. This path skips scrubTo, so it plays
                    // no haptic, and dragIndex catches up through the SideEffect.
                    val next = target.roundToInt().coerceIn(0, markerStart - 1)
                    onSelect(if (next < markerStart - 1) marks[next].atMillis else null)
                    true
                }
            }
            .pointerInput(markerStart) {
                // A tap jumps straight to the nearest slot, the same way a drag start does.
                detectTapGestures { offset ->
                    scrubTo(
                        dragIndex, lastTick, haptics, currentMarks, currentOnSelect,
                        offset.x, size.width.toFloat(), MarkerGap.toPx(),
                    )
                }
            }
            .pointerInput(markerStart) {
                detectHorizontalDragGestures(
                    onDragStart = { offset ->
                        scrubTo(
                            dragIndex, lastTick, haptics, currentMarks, currentOnSelect,
                            offset.x, size.width.toFloat(), MarkerGap.toPx(),
                        )
                    },
                ) { change, _ ->
                    change.consume()
                    // Each move goes through scrubTo, which returns early while the finger stays
                    // in one slot, so onSelect is not called again for that slot.
                    scrubTo(
                        dragIndex, lastTick, haptics, currentMarks, currentOnSelect,
                        change.position.x, size.width.toFloat(), MarkerGap.toPx(),
                    )
                }
            },
    ) {
        // The same MarkerGap padding is passed to scrubTo as leftPad, so touch positions line up
        // with the drawn dots.
        val pad = MarkerGap.toPx()
        val stroke = StrokeWidth.toPx()
        val dotRadius = SpacingSmall.toPx()
        val centreY = size.height / 2f
        // Clamping to at least one pixel keeps the slot maths positive on very narrow widths.
        val track = (size.width - 2 * pad).coerceAtLeast(1f)
        // For a width of 300 px with 40 px padding (a track of 220) and 5 marks, slot 2 lies at 40
        // + 220 × 0.5 = 150.
        fun slotX(i: Int) = if (markerStart <= 1) pad else pad + track * (i / (markerStart - 1f))

        drawLine(
            trackColor,
            Offset(pad, centreY),
            Offset(pad + track, centreY),
            strokeWidth = stroke,
            cap = StrokeCap.Round,
        )
        // A tick between neighbouring detents marks each change of calendar day.
        for (i in 0 until markerStart - 1) {
            // Neighbours whose local dates differ get a thin vertical tick at the midpoint between
            // them.
            if (slotInstants[i].atZone(zone).toLocalDate() != slotInstants[i + 1].atZone(zone).toLocalDate()) {
                val x = (slotX(i) + slotX(i + 1)) / 2f
                drawLine(
                    muted,
                    Offset(x, centreY - 2 * dotRadius),
                    Offset(x, centreY + 2 * dotRadius),
                    strokeWidth = stroke / 2f,
                )
            }
        }
        for (i in 0 until markerStart) {
            val centre = Offset(slotX(i), centreY)
            // The selected slot is an accent disc of twice the normal radius, drawn over a
            // backdrop-coloured ring one stroke wide so it stands apart from the track. Other dots
            // are coloured by whether they are stored.
            if (i == index) {
                drawCircle(backdrop, radius = 2 * dotRadius + stroke, center = centre)
                drawCircle(accentFill, radius = 2 * dotRadius, center = centre)
            } else {
                drawCircle(if (marks[i].stored) storedColor else muted, radius = dotRadius, center = centre)
            }
        }
    }
}

/**
 * Shared by taps and drags. It turns a pointer x into a slot, records the slot in dragIndex, and
 * reports that slot's detent through the latest onSelect.
 */
fun scrubTo(
    dragIndex: MutableIntState,
    lastTick: MutableLongState,
    haptics: Haptics,
    marks: State<List<RewindDetent>>,
    onSelect: State<(Long?) -> Unit>,
    x: Float,
    totalWidth: Float,
    leftPad: Float,
) {
    // For a total width of 300, leftPad 40 and x = 120: the track is 220, the fraction is 80 / 220
    // ≈ 0.36, and with 5 marks 0.36 × 4 ≈ 1.45 rounds to slot 1. Positions outside the track clamp
    // to the first or last slot.
    val track = totalWidth - 2 * leftPad
    val fraction = (x - leftPad) / track.coerceAtLeast(1f)
    val count = marks.value.size
    val index = if (count <= 1) 0 else (fraction.coerceIn(0f, 1f) * (count - 1)).roundToInt()

    // An unchanged slot produces no haptic and no callback.
    if (index == dragIndex.intValue) return
    dragIndex.intValue = index

    // Haptic ticks are throttled while scrubbing; both ends always tick.
    val now = SystemClock.uptimeMillis()
    // Inner slots tick at most once every 18 ms. Both ends use the ScrubExtreme haptic type.
    if (now - lastTick.longValue >= 18L || index == 0 || index == marks.value.lastIndex) {
        haptics.perform(
            if (index != 0 && index != marks.value.lastIndex) HapticType.Scrub else HapticType.ScrubExtreme,
        )
        lastTick.longValue = now
    }

    // The last detent stands for live and is reported as null.
    val detents = marks.value
    // getOrNull guards the index. An empty list has lastIndex -1, so slot 0 is not below it and
    // the result is null. A single mark also yields null.
    val target = if (index < detents.lastIndex) detents.getOrNull(index)?.atMillis else null
    onSelect.value(target)
}

/**
 * MarkerGap is both the drawing inset and the hit-test inset. SpacingSmall is the radius of an
 * unselected dot.
 */
val MarkerSize = 32.dp
val MarkerGap = 16.dp
val StrokeWidth = 3.dp
val SpacingSmall = 4.dp

/**
 * The scan is linear and the first match wins if two detents share a time. Null or an unmatched
 * detent gives the last (live) slot, and an empty list gives 0.
 */
fun indexOfDetent(detent: Long?, detents: List<RewindDetent>): Int {
    if (detent == null) return (detents.size - 1).coerceAtLeast(0)
    detents.forEachIndexed { index, point ->
        if (point.atMillis == detent) return index
    }
    return (detents.size - 1).coerceAtLeast(0)
}

/**
 * Locale.UK keeps month and weekday names in English and the clock at 24 hours, whatever the
 * device locale. Dates after today also fail sameDay, so they show a weekday.
 */
fun Instant.formatMarkTime(
    now: Instant,
    zone: ZoneId = ZoneId.systemDefault(),
    showDay: Boolean = false,
): String {
    val time = atZone(zone)
    val today = now.atZone(zone).toLocalDate()
    val sameDay = time.toLocalDate() == today
    return time.format(
        DateTimeFormatter.ofPattern(
            when {
                // Only dates six or more days before today show day and month. If today is the
                // 10th, the 5th still shows a weekday and the 4th shows day and month.
                time.toLocalDate().isBefore(today.minusDays(5)) -> "d MMM HH:mm"
                showDay || !sameDay -> "EEE HH:mm"
                else -> "HH:mm"
            },
            Locale.UK,
        ),
    )
}
