/*
 * A disposable effect result whose dispose does nothing, for effects that need no cleanup.
 */
package app.main;

import androidx.compose.runtime.DisposableEffectResult;

public final class EmptyCallback2 implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
