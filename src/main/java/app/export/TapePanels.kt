package app.export

import androidx.compose.runtime.Composable
import app.ui.AccentColors
import app.ui.RoomComponents

/*
 * The Tape's room tone, in the form WatchContent calls it.
 */

/** The current room's tone ([RoomComponents.rememberRoomState]), read as a property. */
internal val RoomComponents.rememberRoomState: AccentColors
    @Composable get() = rememberRoomState()
