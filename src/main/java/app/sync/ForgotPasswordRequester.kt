package app.sync

import com.ixrerio.world.data.remote.EmailRequest

/** Requests a password-reset link for the address.
 *
 *  Falls back to a generic confirmation when the reply carries no message. */
internal class ForgotPasswordRequester(
    private val repo: WorldRepository,
    private val email: String,
) : suspend () -> String {
    override suspend fun invoke(): String {
        // Only the address is trimmed, and no bearer header is sent.
        val result = repo.api.forgotPassword(EmailRequest(email.trim()))
        // A whitespace-only message also gets the fallback.
        return result.message.ifBlank {
            "If an account exists, a reset link is on its way."
        }
    }

}
