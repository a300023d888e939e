package swipe;

/** A listener registered on a {@link SwipeController}; `app.ui.DisposableHandler`'s kind 1 removes it. */
public interface SwipeListener {
}
