package app.sync

import app.dashboard.SignedIn
import com.ixrerio.world.data.remote.ChallengeRequest

suspend fun verifyMfaCall(repo: WorldRepository, challengeId: String, code: String): SignedIn {
    val dto = repo.ixrerioApi.verifyMfa(ChallengeRequest(challengeId, code.trim()))
    // Any session other than SignedIn is treated as a failed sign-in.
    return WorldRepository.toSession(repo, dto) as? SignedIn
        ?: throw AppException("Secure sign-in did not return a session.")
}
