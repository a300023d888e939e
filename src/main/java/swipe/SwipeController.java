package swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * A swipe controller's listeners, written from `app.ui.DisposableHandler`'s kind 1, which removes one of them
 * when its effect leaves.
 */
public final class SwipeController {
    public final Listeners listeners = new Listeners();

    /** The registered {@link SwipeListener}s. */
    public static final class Listeners {
        private final List<SwipeListener> items = new ArrayList<>();

        public void removeListener(SwipeListener listener) {
            items.remove(listener);
        }
    }
}
