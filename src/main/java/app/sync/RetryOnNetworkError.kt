package app.sync

import P6.q_2
import java.io.IOException

internal suspend fun <T> IxrerioRepository.retryOnNetworkError(action: suspend () -> T): T =
    try {
        action()
    } catch (error: q_2) {
        throw error.toAppError()
    } catch (error: AppException) {
        throw error
    } catch (_: IOException) {
        throw AppException("Check your connection and try again.")
    }
