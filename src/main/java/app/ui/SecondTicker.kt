package app.ui

import java.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class SecondTicker {
    // Emits now, then again at the start of every following second.
    fun tick(): Flow<Instant> = flow {
        while (true) {
            val instant = Instant.now()
            emit(instant)
            val next = instant.toEpochMilli()
            // For example, at 12.340 s this waits 1000 - 340 = 660 ms. A late wake-up is corrected
            // on the next pass, which uses a fresh instant.
            val millisUntilNextSecond = 1000 - (next % 1000)
            delay(millisUntilNextSecond)
        }
    }
}
