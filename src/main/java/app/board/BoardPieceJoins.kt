package app.board

import app.ui.AccentColors
import app.ui.Room
import app.ui.RoomTheme
import app.ui.VoltageRoles
import app.rewind.RewindFrame
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt

/*
 * Members the Board's drawers, effects and semantics (ShadowDrawer, FlagResetEffect,
 * RewindBoardSemantics) call, written from those callers.
 */

/** The selected role of the roles: the accent of the default room, as the palette takes it. */
val VoltageRoles.selected: AccentColors get() = RoomTheme.colorFor(this, Room.Prism)

/** The positive role of the roles: the up accent (the status tones' positive). */
val VoltageRoles.positive: AccentColors get() = up

/** An accent's edge: its base, as its stroke and line. */
val AccentColors.edge get() = base

/** The flag a jump back to the top waits for; FlagResetEffect takes it once. */
object CounterState {
    val flag = AtomicBoolean(false)
}

/** [at] as the rewind's marks show it ([Instant.formatMarkTime]). */
fun formatMarkTime(at: Instant, now: Instant, zone: ZoneId): String = at.formatMarkTime(now, zone)

/**
 * The rewind slider's accessibility action: the value is rounded and clamped to one of [count]
 * positions, and [onSelect] gets that position; with no positions nothing is selected.
 */
class RewindProgressAction(
    private val count: Int,
    private val onSelect: (Int) -> Unit,
    @Suppress("unused") private val frames: List<RewindFrame>,
) : (Float) -> Boolean {
    override fun invoke(target: Float): Boolean {
        if (count == 0) return false
        onSelect(target.roundToInt().coerceIn(0, count - 1))
        return true
    }
}
