package app.sync

/** Normalized identity of a watch item, built the same way from stored rows and
 *  from server rows so both sides compare equal. */
data class WatchKey(val kind: String, val chain: String, val target: String)
