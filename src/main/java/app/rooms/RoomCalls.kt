package app.rooms

import app.dashboard.CaseFile
import app.dashboard.Investigation
import app.dashboard.InvestigationSource
import app.dashboard.ResearchRoom
import app.dashboard.RoomEvidence
import app.dashboard.UserSession
import app.quote.RequestState
import app.quote.Unavailable
import kotlinx.coroutines.flow.MutableStateFlow
import app.sync.DeskFetchJob
import app.sync.WorldRepository
import app.sync.loadRoom
import java.time.Instant

// The rooms jobs' names for the repository's room calls and the model's fields.

/** Reads one room: RoomDetailCall. */
internal suspend fun WorldRepository.loadRoomDetail(session: UserSession, roomId: String) = loadRoom(session, roomId)

/** Deletes one room; a room that is already gone counts as deleted (DeskFetchJob). */
internal suspend fun WorldRepository.fetchDesk(session: UserSession, roomId: String) =
    DeskFetchJob(this, session, roomId).run()

internal val Investigation.summary: String get() = headline
internal val Investigation.detail: String get() = verdict
internal val Investigation.createdAt: Instant get() = generatedAt
internal val Investigation.confidence: Int get() = confidenceScore
internal val InvestigationSource.name: String get() = provider

/** The case in one line: what it looks at, on which chain. */
internal fun CaseFile.summaryLine(): String = "$kind $shortTarget on $chain"

internal val RoomEvidence.text: String get() = statement
internal val RoomEvidence.source: String get() = provider
internal val ResearchRoom.claims: List<RoomEvidence> get() = evidence
internal val ResearchRoom.sources: List<String> get() = listProviders()
internal val ResearchRoom.limits: List<String> get() = caveats
internal val Unavailable.message: String get() = reason

/** The opening placeholder has nothing to fall back to: what an unavailable read still holds. */
internal val Unavailable.retry: Any? get() = lastKnown

/**
 * [app.mapping.runRequestWithState] for the rooms' requests, whose success messages come as
 * Function1 values (LabelMapper, SemanticsCallback) or lambdas that may not give text: anything
 * that is not a String leaves the note empty.
 */
internal suspend fun <T> runRequestWithState(
    state: MutableStateFlow<RequestState>,
    openedMessage: (T) -> Any?,
    request: suspend () -> T,
): T? = app.mapping.runRequestWithState(state, { openedMessage(it) as? String ?: "" }, request)
