package app.board

/** The board view model's settings: [Loading] until settings arrive. */
sealed interface SettingsProvider {
    data object Loading : SettingsProvider
}
