package app.sync

import app.dashboard.ResetLink
import com.ixrerio.world.data.remote.ResetPasswordRequest

/** Completes a password reset with the reset link's email and token plus the new password.
 *
 *  No bearer is sent, and this does NOT sign in. */
internal class PasswordResetter(
    private val repo: WorldRepository,
    private val input: ResetLink,
    private val token: String,
) {
    suspend fun reset(): String {
        // The constructor's token value is sent as the new password; the reset token comes from
        // input.
        val result = repo.api.resetPassword(
            ResetPasswordRequest(email = input.email, token = input.token, password = token),
        )
        // A blank reply message falls back to the fixed confirmation.
        return result.message.ifBlank { "Password updated. You can sign in now." }
    }

}
