/*
 * Wraps MFA verification as a suspend lambda. It sends the challenge id with the trimmed code and
 * requires the resulting session to be SignedIn.
 */
package app.sync

import app.dashboard.SignedIn
import com.ixrerio.world.data.remote.ChallengeRequest

internal class VerifyMfaCall(
    private val repo: WorldRepository,
    private val challengeId: String,
    private val code: String,
) : suspend () -> SignedIn {
  override suspend fun invoke(): SignedIn {
    val dto = repo.api.verifyMfa(ChallengeRequest(challengeId, code.trim()))
    // Any other session result becomes an AppException.
    return repo.toSession(dto) as? SignedIn
        ?: throw AppException("Secure sign-in did not return a session.")
  }
}
