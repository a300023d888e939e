package viewtree;

import android.view.View;

/**
 * A view's shared registration, counted by its users, written from `app.ui.DisposableHandler`'s kind 5: each
 * disposal lowers {@link #refCount}, and the last one detaches {@link #attachListener} from the view.
 */
public final class ViewTreeRegistry {
    public int refCount;
    public final View.OnAttachStateChangeListener attachListener;

    public ViewTreeRegistry(View.OnAttachStateChangeListener attachListener) {
        this.attachListener = attachListener;
    }
}
