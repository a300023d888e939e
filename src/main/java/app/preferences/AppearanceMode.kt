package app.preferences

/** How the app picks light or dark; stored by name. */
enum class AppearanceMode { System, Daylight, Obsidian, Sunset }
