/*
 * Lifecycle owner that also hands out its SavedStateRegistryAccessor.
 */
package app.savedstate;

import androidx.lifecycle.LifecycleOwner;

public interface SavedStateOwner extends LifecycleOwner {
    SavedStateRegistryAccessor getSavedStateRegistry();
}
