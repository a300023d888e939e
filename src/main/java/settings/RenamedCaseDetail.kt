package settings

/** The user's settings that CaseDetailContent hands to its list are the app's preferences. */
typealias UserSettings = app.preferences.IxrerioPreferences
