package callbacks;

import java.util.ArrayList;
import java.util.List;

/** Registered callbacks, written from `app.ui.DisposableHandler`'s kind 6, which removes one when its effect leaves. */
public final class CallbackRegistry {
    public final List<Object> callbacks = new ArrayList<>();
}
