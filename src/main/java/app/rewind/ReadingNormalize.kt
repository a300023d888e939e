package app.rewind

import app.quote.AlertResult

/** Shows a live [result] as cached when [kind] is [DisplayMode.Held]: [normalizeIfHeld] called with the result first. */
internal fun normalizeIfHeld(result: AlertResult, kind: DisplayMode?): AlertResult = result.normalizeIfHeld(kind)
