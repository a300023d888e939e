/*
 * Sends an email verification code to the API and returns the session it produces, throwing an app
 * exception if the repository maps the reply to anything other than a signed-in session.
 */
package app.sync

import app.dashboard.SignedIn
import com.ixrerio.world.data.remote.ChallengeRequest

internal class EmailVerifier(
    private val authRepository: WorldRepository,
    private val email: String,
    private val code: String,
) : suspend () -> SignedIn {
    override suspend fun invoke(): SignedIn {
        // Keeps only digits, so "12 34-56" is sent as "123456".
        val normalizedCode = code.filter { character -> character.isDigit() }
        val dto = authRepository.api.verifyEmail(
            ChallengeRequest(challengeId = email, code = normalizedCode),
        )
        return authRepository.toSession(dto) as? SignedIn
            ?: throw AppException("Email verification did not return a session.")
    }
}
