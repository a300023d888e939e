@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import androidx.compose.ui.input.pointer.PointerInteropFilter
import com.google.mlkit.vision.text.Text
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * The private constructor pairs kind with payload: 0 holds a continuation, 1 a nullable
 * PointerInteropFilter.
 */
class OcrCallback private constructor(val kind: Int, var payload: Any?) : (Any?) -> Any? {
    constructor(continuation: CancellableContinuation<String?>) : this(0, continuation)
    constructor() : this(1, null)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val text = (p1 as Text).text
                @Suppress("UNCHECKED_CAST")
                val continuation = payload as CancellableContinuation<String?>
                // Blank text resumes with null. A continuation resumed twice throws, so each
                // instance may be invoked only once.
                continuation.resume(text.takeUnless { it.isBlank() })
            }
            else -> {
                val enabled = p1 as Boolean
                val state = payload as PointerInteropFilter?
                if (state != null) {
                    state.disallowIntercept = enabled
                }
            }
        }
        return Unit
    }
}
