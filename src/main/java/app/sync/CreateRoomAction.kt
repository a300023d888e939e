package app.sync

import app.dashboard.RoomEvidence
import app.dashboard.UserSession
import com.ixrerio.world.data.remote.dto.RoomCreateRequest
import app.mapping.toEvidenceDto

class CreateRoomAction(
    private val repository: WorldRepository,
    private val workspace: UserSession,
    private val name: String,
    private val note: String,
    private val owner: String,
    private val visibility: String,
    private val evidence: List<RoomEvidence>,
) {
    /**
     * Name and note are trimmed and only the first 40 evidence items are sent; owner and
     * visibility go through unchanged.
     */
    suspend operator fun invoke() {
        repository.ixrerioApi.createRoom(
            repository.bearerHeader(workspace),
            RoomCreateRequest(
                name = name.trim(),
                note = note.trim(),
                ownerId = owner,
                visibility = visibility,
                evidence = evidence.take(
                    40
                ).map { it.toEvidenceDto() },
            ),
        )
    }
}
