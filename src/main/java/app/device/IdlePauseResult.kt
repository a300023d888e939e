package app.device

import androidx.compose.runtime.DisposableEffectResult

/** Disposal of the security-status effect: reading the status leaves nothing to undo. */
class IdlePauseResult : DisposableEffectResult {
    override fun dispose() {
    }
}
