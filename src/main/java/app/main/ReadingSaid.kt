/*
 * Pairs a reading's freshness state with its age text, if any.
 */
package app.main

data class ReadingSaid(val state: ReadingState, val age: String?)
