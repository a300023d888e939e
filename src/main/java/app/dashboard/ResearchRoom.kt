/*
 * Holds one research room in full, with its evidence, caveats and exports as lists.
 */
package app.dashboard

import java.time.Instant

/**
 * listProviders keeps first-seen order; no evidence gives an empty list.
 */
data class ResearchRoom(
    val id: String,
    val title: String,
    val summary: String,
    val roomType: String,
    val status: String,
    val chain: String?,
    val target: String?,
    val evidence: List<RoomEvidence>,
    val caveats: List<String>,
    val exports: List<RoomExport>,
    val updatedAt: Instant
) {
    /** Distinct providers across the room's evidence. */
    fun listProviders(): List<String> = evidence.map { it.provider }.distinct()
}
