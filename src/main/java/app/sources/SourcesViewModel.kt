package app.sources

/** The rooms' view model, as the room screen's retry and refresh reach it (`open`, `refresh`). */
typealias SourcesViewModel = app.rooms.RoomViewModel
