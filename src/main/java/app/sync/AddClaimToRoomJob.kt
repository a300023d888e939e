package app.sync

import app.dashboard.ResearchRoom
import app.dashboard.RoomEvidence
import app.dashboard.UserSession
import app.mapping.toDomain
import app.mapping.toEvidenceDto
import com.ixrerio.world.data.remote.dto.RoomPatchRequest

/** Attach one claim to an existing research room server-side. Reads the room
 *  first and patches it with its full evidence list plus the claim, then returns
 *  the room carrying the new claim. */
internal class AddClaimToRoomJob(
    private val repository: WorldRepository,
    private val session: UserSession,
    private val roomId: String,
    private val claim: RoomEvidence,
) : suspend () -> ResearchRoom {
    override suspend fun invoke(): ResearchRoom {
        val current = repository.api.room(
            repository.bearerHeader(session),
            roomId,
            "native",
        ).room?.toDomain()
            ?: throw AppException("That room could not be read, so nothing was added to it.")
        // Checked against the room as read, so a room holding 39 claims accepts this one and
        // reaches 40.
        if (current.evidence.size >= 40) {
            throw AppException("This room already holds 40 claims, which is the most one can carry.")
        }
        // The patch carries the full evidence list, existing claims plus the new one, not just the
        // claim.
        repository.api.patchRoom(
            repository.bearerHeader(session),
            RoomPatchRequest(
                id = roomId,
                evidence = (current.evidence + claim).map { it.toEvidenceDto() },
            ),
        )
        // Built from the copy read above rather than read again after the patch.
        return current.copy(evidence = current.evidence + claim)
    }
}
