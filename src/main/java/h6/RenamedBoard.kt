package h6

/*
 * Compatibility layer (the board's refresh): the renamed (R8-style) kotlinx.coroutines statics the first
 * commit calls, pointing at the real function of kotlinx-coroutines 1.11.0.
 */

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

object C_2 {
    /** `h6.C_2.F(context, block)`: `withContext(context, block)`. */
    @JvmStatic suspend fun <T> F(context: CoroutineContext, block: suspend kotlinx.coroutines.CoroutineScope.() -> T): T =
        withContext(context, block)
}

/** `flow.j(expect, update)`: the state flow's update, which sets [update] (`value = update`; [expect] is null). */
fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.j(expect: Any?, update: T) { value = update }

/** `flow.i(value)`: `flow.value = value`. */
fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.i(value: T) { this.value = value }
