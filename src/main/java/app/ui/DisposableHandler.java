/*
 * Undoes one registration when a Compose disposable effect leaves the composition, choosing the
 * undo step by an integer kind. The constructor stores the kind, the object the registration was
 * made on, and the registered handle. dispose casts both objects according to kind, so a
 * mismatched pairing only throws ClassCastException when disposal runs.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.WeakHashMap;

import app.window.WindowConfigListener;
import app.window.WindowSizeListener;
import callbacks.CallbackRegistry;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.NavBackStackEntry;
import androidx.compose.runtime.State;
import androidx.compose.runtime.DisposableEffectResult;
import swipe.SwipeController;
import swipe.SwipeDragListener;
import swipe.SwipeListener;
import swipe.SwipeSettleSpec;
import viewcompat.ViewCompatHelper;
import viewcompat.ViewStateStore;
import viewtree.ViewTreeRegistry;

public final class DisposableHandler implements DisposableEffectResult {
    
    /**
     * Selects the branch in dispose: 0 for a content observer, 1 to 3 for swipe listeners, 4 for
     * navigation transitions, 5 for the view registry, 6 for a callback registry, and 7 for a
     * window size listener; any other value unregisters a window config listener.
     */
    public final int kind;
    public final Object owner;
    public final Object handle;

    public DisposableHandler(int kind, Object owner, Object handle) {
        this.kind = kind;
        this.owner = owner;
        this.handle = handle;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0 -> ((ContentResolver) owner)
                    .unregisterContentObserver((AnimatorScaleObserver) handle);
            case 1 -> ((SwipeController) owner).listeners
                    .removeListener((SwipeListener) handle);
            case 2 -> ((SwipeSettleSpec) owner).settleListeners
                    .remove((SwipeSettleSpec) handle);
            case 3 -> ((SwipeSettleSpec) owner).dragListeners
                    .remove((SwipeDragListener) handle);
            case 4 -> {
                // Marks each back stack entry that the state holds at disposal time as done
                // transitioning on the navigator.
                for (NavBackStackEntry item : (List<NavBackStackEntry>) ((State) owner).getValue()) {
                    ((ComposeNavigator) handle).onTransitionComplete(item);
                }
            }
            case 5 -> {
                ViewTreeRegistry registry = (ViewTreeRegistry) owner;
                // The count is shared by every effect that uses the same registry, and only the
                // dispose that brings it to 0 detaches the listener and clears the view's stored
                // registry. With two holders, the count goes from 2 to 1 and the view stays wired;
                // it is detached only when the count goes from 1 to 0.
                registry.refCount--;
                if (registry.refCount == 0) {
                    WeakHashMap viewMap = ViewStateStore.viewMap;
                    View view = (View) handle;
                    ViewCompatHelper.setAttachListener(view,null);
                    ViewStateStore.setRegistry(view,null);
                    view.removeOnAttachStateChangeListener(
                            registry.attachListener
                    );
                }
            }
            case 6 -> ((CallbackRegistry) owner).callbacks
                    .remove(handle);
            // For kind 7 and the default branch, the owner must be a Context, and unregistering
            // goes through its application context.
            case 7 -> ((Context) owner).getApplicationContext()
                    .unregisterComponentCallbacks((WindowSizeListener) handle);
            default -> ((Context) owner).getApplicationContext()
                    .unregisterComponentCallbacks((WindowConfigListener) handle);
        }
    }
}
