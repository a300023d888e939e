package app.boot

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import app.ui.compose
import v0.*
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.preferences.PreferenceUtils
import app.preferences.IxrerioPreferences

import app.theme.AppTheme
import app.theme.OverlayRegistry
import com.ixrerio.world.MainActivity
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope
import v0.Y_2

/**
 * Variant 0 expects target to be a MainActivity. Any other variant casts target to D0.g_2 and
 * invokes it with the composer and 0.
 */
class ScreenContent(val variant: Int, val target: Any?) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as v0.l_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skipping = composer as v0.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return Unit
                    }
                }
                val activity = target as MainActivity
                val settingsState = X5.a_2.C(activity.viewModel.activeSettings, composer)
                val impl = composer as v0.o_2
                impl.V(475579952)
                var fallback = impl.I()
                val empty = v0.k_2.a
                // Created once with false and never rebuilt, because only the empty check guards
                // it.
                if (fallback === empty) {
                    fallback = v0.v_2.s(false)
                    impl.g0(fallback)
                }
                val fallbackState = fallback as Y_2
                var timer = B.e_2.h(impl, false, 475582179)
                if (timer === empty) {
                    timer = DelayedSetTrue(fallbackState)
                    impl.g0(timer)
                }
                impl.q(false)
                // Keyed on Unit, so the fallback timer starts once and is not restarted on later
                // passes.
                v0.v_2.f(timer as suspend CoroutineScope.() -> Unit, Unit, impl)
                var settings = settingsState.value as IxrerioPreferences?
                if (settings == null) {
                    // The stored settings are only used once the fallback state allows it.
                    val stored = activity.viewModel.settings.value as IxrerioPreferences?
                    settings = if (!(fallbackState.value as Boolean)) null else stored
                    if (settings == null) {
                        return Unit
                    }
                }
                impl.V(475588936)
                val activityChanged = impl.j(activity)
                var sideEffect = impl.I()
                if (activityChanged || sideEffect === empty) {
                    sideEffect = ActivitySideEffect(0, activity)
                    impl.g0(sideEffect)
                }
                impl.q(false)
                v0.v_2.h(sideEffect as () -> Unit, impl)
                val lockState = X5.a_2.C(activity.viewModel.deviceLockedFlow, impl)
                val coverState = X5.a_2.C(activity.viewModel.gatePrompting, impl)
                val secureState = X5.a_2.C(activity.viewModel.deviceLockedFlow, impl)
                // The window counts as gated while it is locked or a cover is requested.
                val gated = lockState.value as Boolean || coverState.value as Boolean
                var hasOverlays = true
                // A count of zero or less means no overlays.
                if (OverlayRegistry.count() <= 0) {
                    hasOverlays = false
                }
                val secure = secureState.value as Boolean
                impl.V(475625997)
                val flagsChanged = impl.j(activity) or impl.h(secureState) or impl.i(gated) or impl.i(hasOverlays)
                var flagsEffect = impl.I()
                if (flagsChanged || flagsEffect === empty) {
                    flagsEffect = ScreenshotFlagEffect(activity, gated, hasOverlays, secureState)
                    impl.g0(flagsEffect)
                }
                impl.q(false)
                // The flags effect is keyed on gated, secure and hasOverlays, so any change among
                // them applies the window flags again.
                v0.v_2.e(gated, secure, hasOverlays, flagsEffect as (Any?) -> Any?, impl)
                // Dark mode for the current time of day, refreshed by a ticking clock in sunset mode.
                val mode = settings.appearance
                impl.V(579622387)
                val systemDark = composeResult(impl) { isSystemInDarkTheme() }
                impl.V(-653870623)
                var time = impl.I()
                // Created once with the current time. sunsetWatcher then updates it from the
                // ticker, which moves dark at each switch time.
                if (time === empty) {
                    time = v0.v_2.s(LocalTime.now())
                    impl.g0(time)
                }
                val timeState = time as Y_2
                impl.q(false)
                val lifecycle: Lifecycle = (impl.l(O2.r_2.a) as LifecycleOwner).lifecycle
                impl.V(-653865523)
                // Keyed on mode and lifecycle. Leaving Sunset mode swaps in a block that returns
                // at once, so ticking stops.
                val watchChanged = impl.h(mode) or impl.j(lifecycle)
                var watcher = impl.I()
                if (watchChanged || watcher === empty) {
                    val block: suspend CoroutineScope.() -> Unit = { sunsetWatcher(mode, lifecycle, timeState) }
                    watcher = block
                    impl.g0(watcher)
                }
                impl.q(false)
                v0.v_2.g(mode, lifecycle, watcher as suspend CoroutineScope.() -> Unit, impl)
                val now = timeState.value as LocalTime
                // Reading timeState here makes each tick recompute dark.
                val dark = with(PreferenceUtils) { mode.isQuietNow(now, systemDark) }
                impl.q(false)
                val highContrast = settings.trueBlack
                impl.V(475658269)
                // Rebuilt when settings change, but started again only when dark or highContrast
                // changes.
                val barsChanged = impl.j(activity) or impl.i(dark) or impl.j(settings)
                var barsEffect = impl.I()
                if (barsChanged || barsEffect === empty) {
                    barsEffect = SplashThemeLambda(activity, dark, settings, null)
                    impl.g0(barsEffect)
                }
                impl.q(false)
                v0.v_2.g(dark, highContrast, barsEffect as suspend CoroutineScope.() -> Unit, impl)
                val content = D0.h_2.e(-992145962, ThemedContent(settings, activity, lockState, coverState, 0), impl)
                compose(impl) { AppTheme.show(dark, settings.trueBlack, null, content as @Composable () -> Unit) }
                return Unit
            }
            else -> {
                val composer = p1 as v0.l_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skipping = composer as v0.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return Unit
                    }
                }
                (target as D0.g_2).invoke(composer, 0)
                return Unit
            }
        }
    }
}
