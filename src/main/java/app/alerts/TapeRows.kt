package app.alerts

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import app.dashboard.TapeEntry
import app.ui.ThemeColors
import java.time.Instant

// The Tape's rows in the form the Tape screen (app.export.WatchContent) calls them.

/** The record row of [PositionCards] (its kind 0) for one tape entry, as a panel's content. */
@Composable
fun ColumnScope.PositionCards(locked: Boolean, entry: TapeEntry, colors: ThemeColors, onOpen: () -> Unit, now: Instant): Unit =
    PositionCards(locked, entry, colors, onOpen, now, 0).invoke(this, currentComposer, 0)

/** One alert row, with its arguments in the order the Tape screen passes them. */
@Composable
fun AlertSheetContent(
    showHandle: Boolean,
    alert: TapeEntry,
    onOpen: () -> Unit,
    onDismiss: () -> Unit,
    resting: Color,
    colors: ThemeColors,
    body: String,
    alertTime: Instant,
): Unit = AlertSheetContent(alert, body, alertTime, colors.roles, resting, showHandle, onOpen, onDismiss)

/** A tape entry read as the record row reads it: its link, title and time. */
val TapeEntry.link: String? get() = deepLink
val TapeEntry.title: String get() = line
val TapeEntry.time: Instant get() = at
