/*
 * Logs in with the trimmed email and the raw password, then converts the reply into an auth
 * result. A 403 whose body decodes as an auth response requiring verification is used as a normal
 * reply instead of an error.
 */
package app.sync

import app.dashboard.AuthActionResult
import com.ixrerio.world.data.remote.LoginRequest
import com.ixrerio.world.data.remote.dto.AuthResponseDto
import java.net.HttpURLConnection
import retrofit2.HttpException

internal class LoginUseCase(
    private val repository: WorldRepository,
    private val email: String,
    private val password: String,
) : suspend () -> AuthActionResult {
    override suspend fun invoke(): AuthActionResult {
        val dto = try {
            repository.api.login(LoginRequest(email.trim(), password))
        } catch (error: HttpException) {
            error.response()
                ?.takeIf { error.code() == HttpURLConnection.HTTP_FORBIDDEN }
                ?.errorBody()
                ?.string()
                ?.let { body ->
                    runCatching {
                        repository.json.decodeFromString<AuthResponseDto>(body)
                    }.getOrNull()?.takeIf { it.verificationRequired }
                }
                ?: throw repository.toAppError(error)
        }
        return repository.toSession(dto)
    }
}
