/*
 * Meant to be launched as a coroutine, it ignores its scope argument; because the pause is a
 * suspending delay, cancelling the coroutine during it leaves the state untouched.
 */
package app.boot

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits 800 ms, then sets [visibleState] to true.
 */
class DelayedSetTrue(
    val visibleState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(800L)
        visibleState.value = true
    }
}
