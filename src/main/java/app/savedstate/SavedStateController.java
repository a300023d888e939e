/*
 * Drives a SavedStateRestorer through attach, restore and save. performRestore must run once,
 * before the owner's lifecycle reaches STARTED, and pulls the nested bundle stored under the
 * registry key. performSave writes that restored bundle back, merged with each registered
 * provider's current state.
 */
package app.savedstate;

import kotlin.Pair;
import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import app.restore.SavedStateRestorer;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import androidx.core.os.BundleKt;

public final class SavedStateController {

    public final SavedStateRestorer registry;

    /**
     * Built from the same restorer this controller drives.
     */
    public final SavedStateRegistryAccessor registryAccessor;

    public SavedStateController(SavedStateRestorer owner) {
        this.registry = owner;
        this.registryAccessor = new SavedStateRegistryAccessor(owner);
    }

    public final void performAttach() {
        this.registry.attach();
    }

    public final void performRestore(Bundle savedState) {
        SavedStateRestorer restorer = this.registry;
        if (!restorer.attached) {
            restorer.attach();
        }
        LifecycleOwner lifecycleOwner = restorer.owner;
        // STARTED or any later state is rejected with an IllegalStateException naming the current
        // state.
        if (((LifecycleRegistry) lifecycleOwner.getLifecycle()).getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            String message = "performRestore cannot be called when owner is " + ((LifecycleRegistry) lifecycleOwner.getLifecycle()).getCurrentState();
            throw new IllegalStateException(message.toString());
        }
        // A second restore throws. restored is set only at the end, so a call rejected above
        // leaves it false.
        if (restorer.restored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // A null bundle, or one without the key, leaves restoredState null.
        restorer.restoredState = savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
                ? savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key") : null;
        restorer.restored = true;
    }

    // Merges the restored state with every provider's state and stores the result under the registry key.
    public final void performSave(Bundle outBundle) {
        SavedStateRestorer restorer = this.registry;
        Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
        Bundle restoredState = restorer.restoredState;
        if (restoredState != null) {
            bundle.putAll(restoredState);
        }
        synchronized (restorer.lock) {
            // Provider entries are written after the restored ones, so a provider's key overwrites
            // the same key from restored state. For example, restored a and b plus provider a
            // keeps the provider's a and the restored b.
            for (Map.Entry entry : (Set<Map.Entry>) restorer.providers.entrySet()) {
                bundle.putBundle((String) entry.getKey(), ((SavedStateProvider) entry.getValue()).saveState());
            }
        }
        // If there is nothing to save, outBundle is left untouched.
        if (!bundle.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
        }
    }
}
