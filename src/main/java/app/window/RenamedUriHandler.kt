package app.window

/*
 * Compatibility layer: `app.window.RoomDetailResponseDtoCompanion` is Compose's `UriHandler` under a renamed
 * name (TaskDispatcher's second constructor, app.theme.ContentLambda kind 0); `openUri` is its own member.
 */

typealias RoomDetailResponseDtoCompanion = androidx.compose.ui.platform.UriHandler
