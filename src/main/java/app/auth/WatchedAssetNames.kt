package app.auth

import app.dashboard.WatchEntry

/** The entry's name to show ([WatchEntry.displayName]), as the watch actions call it. */
internal fun WatchEntry.displayName(): String = displayName
