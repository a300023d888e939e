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
     * Name and note are trimmed and only the first 40 evidence items are sent; the request has no
     * field for owner and visibility.
     */
    suspend operator fun invoke() {
        repository.api.createRoom(
            repository.bearerHeader(workspace),
            RoomCreateRequest(
                title = name.trim(),
                summary = note.trim(),
                evidence = evidence.take(
                    40
                ).map { it.toEvidenceDto() },
            ),
        )
    }
}
