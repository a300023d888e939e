package app.reading

/**
 * Compatibility table: `app.reading.ReadingRequest` in `app/main/DispatchFunction.kt` kind 0 is the
 * appearance the settings choose, as `DelegatedCallback` kind 1 and `RefreshWidgetAction` (its `request`) name it.
 */
typealias ReadingRequest = app.preferences.AppearanceMode
