package app.window;

import android.content.ComponentCallbacks;

/** Component callbacks that follow the configuration; `app.ui.DisposableHandler`'s default kind unregisters them. */
public interface WindowConfigListener extends ComponentCallbacks {
}
