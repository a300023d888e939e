package app.board

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.quote.ChartModel
import app.ui.AccentColors
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.VoltageRoles
import java.time.Instant
import java.time.ZoneId

/*
 * Members the Board's sheet pieces (BoardSheetContent, BoardSheetContent2) call, written from
 * those callers.
 */

/** The side inset of the stored boards' note: the rooms' card spacing. */
val cardSpacing: Dp get() = app.rooms.cardSpacing

/** The start inset of the sheet's header row, in line with the rows' leading edge. */
val SheetStartInset: Dp = 16.dp

/** The rewind's accent: the stored board is told in the watch accent, as the marks draw it. */
val VoltageRoles.rewind: AccentColors get() = watch

/**
 * When a stored board was read ([at], epoch millis as its mark keeps it), as the rewind's marks
 * write it: a time today, else a day and time.
 */
fun formatReadMoment(at: Long, now: Instant, zone: ZoneId): String = Instant.ofEpochMilli(at).formatMarkTime(now, zone)

/** The sheet's action row: the outcome of the last save from the board, dismissed by [onPrimary]. */
@Composable
fun ChartActions(meta: ChartModel, onPrimary: () -> Unit) = BoardScreens.SavingNotice(meta, onPrimary)

/** The line that closes the sheet's header. */
@Composable
fun SheetFooter() = HorizontalDivider(Modifier.padding(top = Spacing.small), color = RoomTheme.LocalRoomColors.current.edge)
