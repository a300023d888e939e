package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Sets a view's one attach listener, written from `app.ui.DisposableHandler`'s kind 5: a new listener replaces
 * the one set before, and null only removes it.
 */
public final class ViewCompatHelper {
    private static final WeakHashMap<View, View.OnAttachStateChangeListener> listeners = new WeakHashMap<>();

    private ViewCompatHelper() {
    }

    public static void setAttachListener(View view, View.OnAttachStateChangeListener listener) {
        View.OnAttachStateChangeListener previous = listener == null ? listeners.remove(view) : listeners.put(view, listener);
        if (previous != null) {
            view.removeOnAttachStateChangeListener(previous);
        }
        if (listener != null) {
            view.addOnAttachStateChangeListener(listener);
        }
    }
}
