package app.main

/** What the notification prompt's "Turn on" does: ask Android, or open the app's settings. */
enum class PermissionAction { AskAndroid, OpenSettings }
