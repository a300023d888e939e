package swipe;

/** A drag listener held by a {@link SwipeSettleSpec}; `app.ui.DisposableHandler`'s kind 3 removes it. */
public interface SwipeDragListener {
}
