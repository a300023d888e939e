package app.ui

import androidx.compose.runtime.ProvidableCompositionLocal

/** The room provided to the content ([RoomComponents.LocalRoom]), whose accent colours the look's muted text. */
val LocalRoomPalette: ProvidableCompositionLocal<Room> get() = RoomComponents.LocalRoom
