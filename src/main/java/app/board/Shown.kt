/*
 * Bundles formatted board summary strings and lists with stale and partial flags and an Instant;
 * changeUp is nullable, allowing a third state besides true and false.
 */
package app.board

import java.time.Instant

data class Shown(
    val total: String,
    val change: String,
    val changeUp: Boolean?,
    val sumLine: String,
    val breadthLabel: String,
    val breadth: String?,
    val breadthNote: String,
    val dominance: ArrayList<String>,
    val other: String,
    val extras: ArrayList<String>,
    val notes: ArrayList<String>,
    val note: String?,
    val stale: Boolean,
    val at: Instant,
    val partial: Boolean,
    val breadthHeading: String,
) : ArgAction
