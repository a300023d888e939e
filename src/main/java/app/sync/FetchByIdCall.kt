package app.sync

import app.rewind.RewindReading
import java.util.concurrent.CancellationException

internal suspend fun IxrerioRepository.fetchByIdCall(quoteId: Long): RewindReading? =
    try {
        rewinder.readEntry(quoteId)
    } catch (error: CancellationException) {
        throw error
    } catch (_: Exception) {
        null
    }
