package app.boot

import androidx.compose.runtime.DisposableEffectResult

/** Disposal of an effect that leaves nothing to undo; [kind] names the effect it closes. */
class EffectDisposal(val kind: Int) : DisposableEffectResult {
    override fun dispose() {
    }
}
