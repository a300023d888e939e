package app.window;

import android.content.ComponentCallbacks;

/** Component callbacks that follow the window's size; `app.ui.DisposableHandler`'s kind 7 unregisters them. */
public interface WindowSizeListener extends ComponentCallbacks {
}
