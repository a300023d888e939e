package app.sync

import com.ixrerio.world.data.remote.RegisterRequest

/** Ask the backend to start verification for a new account and return the value
 *  it sends back. Throws if the account cannot be started. */
internal class RegisterVerificationJob(
    private val repository: WorldRepository,
    private val name: String,
    private val email: String,
    private val password: String,
) : suspend () -> String {
    override suspend fun invoke(): String {
        // Names are trimmed but the email is sent exactly as given.
        val response = repository.api.register(
            RegisterRequest(
                name = name.trim(),
                email = email,
                password = password,
                referralCode = "".trim(),
            ),
        )
        val challengeId = response.challengeId
        // A blank challenge id counts as failure, so callers never get an empty value back.
        if (challengeId.isBlank()) throw AppException("Verification could not start.")
        return challengeId
    }
}
