package swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * A swipe's settle and drag listeners, written from `app.ui.DisposableHandler`'s kinds 2 and 3, which remove
 * one of them when its effect leaves.
 */
public final class SwipeSettleSpec {
    public final List<SwipeSettleSpec> settleListeners = new ArrayList<>();
    public final List<SwipeDragListener> dragListeners = new ArrayList<>();
}
