/*
 * Waits owner.width milliseconds and then sets state to true. Cancellation during the wait leaves
 * state unchanged.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class StateSetterCoroutine(
    private val owner: StringAligner,
    private val state: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(owner.width.toLong())
        state.value = true
    }
}
