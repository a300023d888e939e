package app.ui

/** A title bar's collapse as the room title bar reads it ([CollapsingTitleState.collapsedFraction]). */
typealias RoomRoute = CollapsingTitleState

/** [app.uikit.UiSupport] under the name this package's screens call it by. */
typealias UiSupport = app.uikit.UiSupport
