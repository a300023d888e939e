/*
 * Lifecycle observer that writes false into a captured state when its owner pauses.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class PauseStateObserver implements LifecycleEventObserver {
    public final androidx.compose.runtime.MutableState state;
    public PauseStateObserver(androidx.compose.runtime.MutableState mutableState) {
        this.state = mutableState;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Every other event, ON_RESUME included, leaves the state as it is, so nothing here sets
        // it to true.
        if (event == Lifecycle.Event.ON_PAUSE) {
            Boolean value = Boolean.FALSE;
            this.state.setValue(value);
        }
    }
}
