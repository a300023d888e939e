/*
 * Builds the themed root of the activity. Variant 0 first settles the preferences: it uses the
 * lifecycle-collected active settings, or the stored settings once a delayed flag turns true, and
 * composes nothing while both are missing. With settings in hand it runs an activity side effect
 * and collects the lock and gate flows. From these it derives a disposable effect, and it works
 * out dark mode from the appearance mode, the system theme and a clock that sunsetWatcher
 * refreshes. It then launches the bar effect and wraps ThemedContent, fed the lock and cover
 * states, in AppTheme.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.boot

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.compose
import app.ui.composeResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.preferences.PreferenceUtils
import app.preferences.IxrerioPreferences

import app.theme.AppTheme
import app.theme.OverlayRegistry
import com.ixrerio.world.MainActivity
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope

/**
 * Variant 0 expects target to be a MainActivity. Any other variant casts target to ComposableLambda and
 * invokes it with the composer and 0.
 */
class ScreenContent(val variant: Int, val target: Any?) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skipping = composer as ComposerImpl
                    if (skipping.skipping) {
                        skipping.skipToGroupEnd()
                        return Unit
                    }
                }
                val activity = target as MainActivity
                // collectAsStateWithLifecycle stops updating while the lifecycle is below STARTED.
                val settingsState = composeResult(composer) { activity.viewModel.activeSettings.collectAsStateWithLifecycle() }
                val impl = composer as ComposerImpl
                impl.startReplaceGroup(475579952)
                var fallback = impl.rememberedValue()
                val empty = Composer.Empty
                // Remembered with no keys, so the flag is created false once and keeps its value
                // across recompositions.
                if (fallback === empty) {
                    fallback = mutableStateOf(false)
                    impl.updateRememberedValue(fallback)
                }
                val fallbackState = fallback as MutableState<Any?>
                impl.endReplaceGroup()
                impl.startReplaceGroup(475582179)
                var timer = impl.rememberedValue()
                if (timer === empty) {
                    // DelayedSetTrue receives fallbackState and is launched under the Unit key, so
                    // it runs once while this body stays in the composition.
                    timer = DelayedSetTrue(fallbackState)
                    impl.updateRememberedValue(timer)
                }
                impl.endReplaceGroup()
                compose(impl) { LaunchedEffect(Unit, timer as suspend CoroutineScope.() -> Unit) }
                // Example: activeSettings null and the fallback false give null and an early
                // return; once the fallback is true and the stored settings are non-null,
                // composition continues with those.
                var settings = settingsState.value as IxrerioPreferences?
                if (settings == null) {
                    // The stored settings are only used once the fallback state allows it.
                    val stored = activity.viewModel.settings.value as IxrerioPreferences?
                    settings = if (!(fallbackState.value as Boolean)) null else stored
                    if (settings == null) {
                        // The groups opened above are already closed here, so returning early
                        // leaves the composer balanced and simply omits the settings-dependent
                        // part.
                        return Unit
                    }
                }
                impl.startReplaceGroup(475588936)
                val activityChanged = impl.changedInstance(activity)
                var sideEffect = impl.rememberedValue()
                if (activityChanged || sideEffect === empty) {
                    // SideEffect runs this after every successful composition of the body; it is
                    // rebuilt when the activity instance changes.
                    sideEffect = ActivitySideEffect(0, activity)
                    impl.updateRememberedValue(sideEffect)
                }
                impl.endReplaceGroup()
                compose(impl) { SideEffect(sideEffect as () -> Unit) }
                val lockState = composeResult(impl) { activity.viewModel.deviceLockedFlow.collectAsStateWithLifecycle() }
                val coverState = composeResult(impl) { activity.viewModel.gatePrompting.collectAsStateWithLifecycle() }
                val secureState = composeResult(impl) { activity.viewModel.deviceLockedFlow.collectAsStateWithLifecycle() }
                // For example, device unlocked and gate prompt showing give gated true.
                val gated = lockState.value as Boolean || coverState.value as Boolean
                var hasOverlays = true
                // A count of zero or below counts as no overlays.
                if (OverlayRegistry.count() <= 0) {
                    hasOverlays = false
                }
                val secure = secureState.value as Boolean
                impl.startReplaceGroup(475625997)
                val flagsChanged = impl.changedInstance(activity) or impl.changed(secureState) or impl.changed(gated) or impl.changed(hasOverlays)
                var flagsEffect = impl.rememberedValue()
                if (flagsChanged || flagsEffect === empty) {
                    flagsEffect = ScreenshotFlagEffect(activity, gated, hasOverlays, secureState)
                    impl.updateRememberedValue(flagsEffect)
                }
                impl.endReplaceGroup()
                // Torn down and recreated when gated, secure or hasOverlays changes; the
                // remembered block is called with the DisposableEffectScope and its result serves
                // as the onDispose result.
                compose(impl) { DisposableEffect(gated, secure, hasOverlays) { (flagsEffect as (Any?) -> Any?)(this) as DisposableEffectResult } }
                // Dark mode for the current time of day, refreshed by a ticking clock in sunset mode.
                val mode = settings.appearance
                impl.startReplaceGroup(579622387)
                val systemDark = composeResult(impl) { isSystemInDarkTheme() }
                impl.startReplaceGroup(-653870623)
                var time = impl.rememberedValue()
                if (time === empty) {
                    // Starts at the time of first composition; afterwards clockTicker writes it
                    // through sunsetWatcher.
                    time = mutableStateOf(LocalTime.now())
                    impl.updateRememberedValue(time)
                }
                val timeState = time as MutableState<Any?>
                impl.endReplaceGroup()
                val lifecycle: Lifecycle = (impl.consume(LocalLifecycleOwner) as LifecycleOwner).lifecycle
                impl.startReplaceGroup(-653865523)
                val watchChanged = impl.changed(mode) or impl.changedInstance(lifecycle)
                var watcher = impl.rememberedValue()
                // Rebuilt and relaunched when the appearance mode or lifecycle changes; outside
                // sunset mode the watcher returns at once and the time stays fixed.
                if (watchChanged || watcher === empty) {
                    val block: suspend CoroutineScope.() -> Unit = { sunsetWatcher(mode, lifecycle, timeState) }
                    watcher = block
                    impl.updateRememberedValue(watcher)
                }
                impl.endReplaceGroup()
                compose(impl) { LaunchedEffect(mode, lifecycle, watcher as suspend CoroutineScope.() -> Unit) }
                // Reading timeState here makes each clock write recompose this body and evaluate
                // isQuietNow again.
                val now = timeState.value as LocalTime
                val dark = with(PreferenceUtils) { mode.isQuietNow(now, systemDark) }
                impl.endReplaceGroup()
                // trueBlack is used only as an effect key, so changing it relaunches the bar
                // effect even though SplashThemeLambda receives the whole settings object.
                val highContrast = settings.trueBlack
                impl.startReplaceGroup(475658269)
                val barsChanged = impl.changedInstance(activity) or impl.changed(dark) or impl.changedInstance(settings)
                var barsEffect = impl.rememberedValue()
                if (barsChanged || barsEffect === empty) {
                    barsEffect = SplashThemeLambda(activity, dark, settings, null)
                    impl.updateRememberedValue(barsEffect)
                }
                impl.endReplaceGroup()
                compose(impl) { LaunchedEffect(dark, highContrast, barsEffect as suspend CoroutineScope.() -> Unit) }
                // ThemedContent gets lockState and coverState as state objects rather than values,
                // so later scopes read them themselves.
                val content = composeResult(impl) { rememberComposableLambda(-992145962, true, ThemedContent(settings, activity, lockState, coverState, 0)) }
                compose(impl) { AppTheme.show(dark, settings.trueBlack, null, content as @Composable () -> Unit) }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skipping = composer as ComposerImpl
                    if (skipping.skipping) {
                        skipping.skipToGroupEnd()
                        return Unit
                    }
                }
                (target as ComposableLambda).invoke(composer, 0)
                return Unit
            }
        }
    }
}
