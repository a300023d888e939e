package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

import viewtree.ViewTreeRegistry;

/** The registration each view holds, written from `app.ui.DisposableHandler`'s kind 5; null clears it. */
public final class ViewStateStore {
    public static final WeakHashMap<View, ViewTreeRegistry> viewMap = new WeakHashMap<>();

    private ViewStateStore() {
    }

    public static void setRegistry(View view, ViewTreeRegistry registry) {
        if (registry == null) {
            viewMap.remove(view);
        } else {
            viewMap.put(view, registry);
        }
    }
}
