package app.device

import app.dashboard.UserSession
import app.sync.AccountDeletionRequester

/**
 * Files a deletion request. On success it publishes the reference that came
 * back; on failure it publishes the error message.
 */
internal class FileDeletionRequestJob(
    private val owner: DevicesViewModel,
    private val request: UserSession,
    private val deviceIds: Set<String>,
    private val reference: String?,
) {
    suspend operator fun invoke() {
        // Both outcomes publish a plain String, so success and failure share one state. A null
        // reference is passed to the requester unchanged. A failure without a message falls back
        // to fixed text.
        owner.keyRevokeState.value =
            runCatching {
                owner.repository.runInScope {
                    AccountDeletionRequester(owner.repository, request, reference, deviceIds)()
                }
            }.fold(
                onSuccess = { "Deletion requested. Your reference is $it." },
                onFailure = { it.message ?: "That request could not be filed." },
            )
    }
}
