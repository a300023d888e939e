package app.main

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.DisposableEffectScope

/**
 * Kind 0 clears the pending callback on dispose. Any other kind delivers one activity result.
 */
class EffectHandler(val owner: PendingRequest, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as DisposableEffectScope
                return scope.onDispose { owner.callback = null }
            }
            else -> {
                val result = p1 as ActivityResult
                val completion = owner.callback
                if (completion != null) {
                    // Cleared before invoking, so a later result or dispose can't run it twice.
                    // Null means RESULT_OK; anything else reports "cancelled".
                    owner.callback = null
                    completion(if (result.resultCode == Activity.RESULT_OK) null else "cancelled")
                }
                return Unit
            }
        }
    }
}
