/*
 * Runs the action once and maps failures: HTTP errors go through toAppError, I/O errors become a
 * connection message, and other exceptions pass unchanged.
 */
package app.sync

import retrofit2.HttpException
import java.io.IOException

internal suspend fun <T> WorldRepository.retryOnNetworkError(action: suspend () -> T): T =
    try {
        action()
    } catch (error: HttpException) {
        throw toAppError(error)
    } catch (error: AppException) {
        throw error
    } catch (_: IOException) {
        throw AppException("Check your connection and try again.")
    }
