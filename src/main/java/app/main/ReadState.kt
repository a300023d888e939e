package app.main

import app.preferences.ReadReceipt

/**
 * Not a data class, so equality is by identity.
 */
class ReadState(val read: ReadReceipt, val notify: Boolean, val sticky: Boolean)
