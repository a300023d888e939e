package app.sync

import app.dashboard.UserSession
import com.ixrerio.world.data.remote.AccountDeletionRequest

/** Files an account-deletion request and returns the reference the API hands back. */
internal class AccountDeletionRequester(
    private val repo: WorldRepository,
    private val session: UserSession,
    private val reasons: Set<String>,
    private val feedback: String,
) {
    suspend fun request(): String {
        // Reasons are sorted so the same set always goes out in the same order.
        val response = repo.ixrerioApi.requestAccountDeletion(
            repo.bearerHeader(session),
            AccountDeletionRequest(
                reasons = reasons.sorted(),
                feedback = feedback.trim(),
            ),
        )
        val ref = response.reference
        // A blank reference counts as failure, so callers never get an empty one.
        if (ref.isBlank()) throw AppException("The request was not recorded.")
        return ref
    }

}
