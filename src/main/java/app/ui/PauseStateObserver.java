package app.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Sets the shared boolean state to false when the owner pauses. Every other lifecycle event leaves
 * the state unchanged.
 */
public final class PauseStateObserver implements LifecycleEventObserver {
    public final v0.Y_2 state;
    public PauseStateObserver(v0.Y_2 mutableState) {
        this.state = mutableState;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            Boolean value = Boolean.FALSE;
            this.state.setValue(value);
        }
    }
}
