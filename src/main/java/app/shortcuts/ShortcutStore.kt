package app.shortcuts

import android.content.Context

/** Holds the application context that the launcher shortcut updates run against. */
class ShortcutStore(val context: Context)
