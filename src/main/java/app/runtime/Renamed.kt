@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.runtime

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.runtime,
 * each pointing at the real class or member.
 */

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import app.ui.compose
import kotlinx.coroutines.CoroutineScope
import app.ui.composeResult
import androidx.compose.runtime.ScopeUpdateScope

/** `app.runtime.Composer` / `ComposerImpl`: the Compose runtime's composer and its implementation. */
typealias Composer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.ComposerImpl

/** `app.runtime.MutableState` (written without type arguments). */
typealias MutableState = androidx.compose.runtime.MutableState<Any?>

/** `app.runtime.ProvidedValue` (written without type arguments). */
typealias ProvidedValue = androidx.compose.runtime.ProvidedValue<*>

/** `ComposerKeys.EMPTY`: `Composer.Empty`, the marker of an empty slot. */
object ComposerKeys {
    @JvmField val EMPTY: Any = androidx.compose.runtime.Composer.Empty
}

/** Runtime statics, each the real runtime function (composables in source form through app.ui.compose). */
object RuntimeFunctions {
    /** `Updater<T>(composer).set(value, setter)`: sets a node property. */
    @JvmStatic fun <T, V> setNodeProperty(setter: (T, V) -> Unit, value: V, composer: Composer) {
        Updater<T>(composer).set(value, setter)
    }

    /** `mutableStateOf(value)`. */
    @JvmStatic fun mutableStateOf(value: Any?): MutableState = androidx.compose.runtime.mutableStateOf(value)

    /** `LaunchedEffect(key, block)`. */
    @JvmStatic fun launchedEffect(block: Any, key: Any?, composer: Composer) = compose(composer) {
        LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit)
    }

    /** `LaunchedEffect(key1, key2, block)`. */
    @JvmStatic fun launchedEffectWithTwoKeys(key1: Any?, key2: Any?, block: Any, composer: Composer) = compose(composer) {
        LaunchedEffect(key1, key2, block as suspend CoroutineScope.() -> Unit)
    }

    /** `DisposableEffect(key1, key2, key3, effect)`. */
    @JvmStatic fun disposableEffect(key1: Any?, key2: Any?, key3: Any?, effect: Any, composer: Composer) = compose(composer) {
        DisposableEffect(key1, key2, key3, effect as DisposableEffectScope.() -> DisposableEffectResult)
    }

    /** `rememberUpdatedState(value)`. */
    @JvmStatic fun <T> rememberUpdatedState(value: T, composer: Composer): State<T> =
        composeResult(composer) { androidx.compose.runtime.rememberUpdatedState(value) }

    /** `CompositionLocalProvider(*values, content)`. */
    @JvmStatic fun provideLocals(values: Array<ProvidedValue>, content: Any, composer: Composer, changed: Int) = compose(composer) {
        CompositionLocalProvider(*values, content = content as @Composable () -> Unit)
    }
}

// Members of the composer under the names the first commit uses.
/** `endGroup(isNode)`: `endNode()` for a node, else `endReplaceGroup()`. */
fun Composer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
/** `changedObject` / `changedBoolean` / `changedLong` / `changedFloat`: `changed(value)`. */
fun Composer.changedObject(value: Any?): Boolean = changed(value)
fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)
fun Composer.changedLong(value: Long): Boolean = changed(value)
fun Composer.changedFloat(value: Float): Boolean = changed(value)
/** `isSkipping()`: `skipping`. */
fun Composer.isSkipping(): Boolean = skipping
/** `areDefaultsInvalid()`: `defaultsInvalid`. */
fun Composer.areDefaultsInvalid(): Boolean = defaultsInvalid
/** `currentCompositionLocalMap()`: `currentCompositionLocalMap`. */
fun Composer.currentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap
/** `shouldExecute(flags, parametersChanged)`: `shouldExecute(parametersChanged, flags)`. */
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

/** `changedLong(color)` / `changedFloat(dp)`: `changed` on the packed value (a color is a long and a dp a float in compiled form). */
fun Composer.changedLong(value: androidx.compose.ui.graphics.Color): Boolean = changed(value.value.toLong())
fun Composer.changedFloat(value: androidx.compose.ui.unit.Dp): Boolean = changed(value.value)

/** `scope.block = block`: the restart block of the scope, set through `updateScope(block)`; written only. */
var ScopeUpdateScope.block: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException("the restart block is written only")
    set(value) = updateScope(value)
