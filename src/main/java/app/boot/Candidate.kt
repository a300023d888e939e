/*
 * Pairs a chain string with a target string as a value-compared record.
 */
package app.boot

data class Candidate(val chain: String, val target: String)
