package app.main

/**
 * Same fields as Target, but a distinct type, so the two never compare equal.
 */
data class ClipboardOffer(val chain: String, val target: String)
