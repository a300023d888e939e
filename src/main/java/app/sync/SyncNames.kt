package app.sync

import app.dashboard.RoomEvidence
import app.dashboard.TapeKind
import app.dashboard.UserSession

/** The kind of a tape entry, as the entity labels name it. */
typealias BoardSource = TapeKind

/** Tells the server a held sign-in was dropped: what [SimpleMessageCall] sends. */
internal typealias DiscardPendingRequest = SimpleMessageCall

/**
 * Saves analysis claims as a new research room titled [label], about [target] on [chain], through
 * [CreateRoomAction] (which sends no owner or visibility).
 */
class SaveEntryTask(
    private val repository: WorldRepository,
    private val session: UserSession,
    private val label: String,
    private val kind: String,
    private val chain: String,
    private val target: String,
    private val evidence: List<RoomEvidence>,
) : suspend () -> Unit {
    override suspend fun invoke() = CreateRoomAction(repository, session, label, "", kind, "$chain:$target", evidence)()
}
