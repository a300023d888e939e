package app.ui

import android.content.ContentResolver
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import androidx.compose.runtime.MutableState

/**
 * Watches the animator duration scale setting for `app.store.ActionDispatcher`'s kind 3 (the compiled form of
 * `ToggleStyles.ToggleSwitch`'s effect): on each change [animationsOff] becomes whether the scale is 0 (an
 * absent setting counts as 1). `DisposableHandler`'s kind 0 unregisters it.
 */
class AnimatorScaleObserver(
    private val resolver: ContentResolver,
    private val animationsOff: MutableState<Boolean>,
    handler: Handler,
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        animationsOff.value = Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f
    }
}
