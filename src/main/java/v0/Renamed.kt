@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "UNCHECKED_CAST", "NOTHING_TO_INLINE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE")

package v0

/*
 * Compatibility layer: the names the first commit uses for Compose runtime classes and members under
 * renamed (R8-style) names in package v0, each pointing at the real androidx.compose.runtime class or
 * member of Compose 1.10.5. Types are typealiases, statics are members of objects (callable from Java),
 * renamed members of real classes are extensions (Kotlin callers add `import v0.*`), and compiled-form
 * calls of library composables run their source form through app.ui.compose.
 */

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffectImpl
import androidx.compose.runtime.RememberObserver
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.updateChangedFlags
import app.ui.compose
import app.ui.composeResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

typealias Composer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.ComposerImpl
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>

/** `v0.l_2`: the composer. */
typealias l_2 = androidx.compose.runtime.Composer

/** `v0.o_2`: the composer's implementation class. */
typealias o_2 = androidx.compose.runtime.ComposerImpl

/** `v0.Y_2`: a mutable state (written without type arguments). */
typealias Y_2 = androidx.compose.runtime.MutableState<Any?>

/** `v0.T0_2`: a read-only state. */
typealias T0_2 = androidx.compose.runtime.State<Any?>

/** `v0.j0_2`: the composition-local map. */
typealias j0_2 = CompositionLocalMap

/** `v0.k_2.a`: `Composer.Empty`, the marker of an empty slot. */
object k_2 {
    @JvmField val a: Any = androidx.compose.runtime.Composer.Empty
}

/** `v0.v_2`: runtime statics. */
object v_2 {
    /** `updateChangedFlags(flags)`. */
    @JvmStatic fun A(flags: Int): Int = updateChangedFlags(flags)

    /** `mutableStateOf(value)` with the default policy. */
    @JvmStatic fun s(value: Any?): MutableState<Any?> = mutableStateOf(value)

    /** `Updater<T>(composer).set(value, setter)`: sets a node property. */
    @JvmStatic fun <T, V> x(setter: (T, V) -> Unit, value: V, composer: Composer) {
        Updater<T>(composer).set(value, setter)
    }

    /** `CompositionLocalProvider(value, content)`. */
    @JvmStatic fun a(value: ProvidedValue<*>, content: Any, composer: Composer, changed: Int) {
        compose(composer) { CompositionLocalProvider(value, content = content as @Composable () -> Unit) }
    }

    /** `CompositionLocalProvider(*values, content)`. */
    @JvmStatic fun b(values: Array<ProvidedValue<*>?>, content: Any, composer: Composer, changed: Int) {
        compose(composer) { CompositionLocalProvider(*values.requireNoNulls(), content = content as @Composable () -> Unit) }
    }

    /** `LaunchedEffect(key, block)`. */
    @JvmStatic fun f(block: suspend CoroutineScope.() -> Unit, key: Any?, composer: Composer) {
        compose(composer) { LaunchedEffect(key, block) }
    }

    /** `LaunchedEffect(key1, key2, block)`. */
    @JvmStatic fun g(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer) {
        compose(composer) { LaunchedEffect(key1, key2, block) }
    }

    /** `SideEffect(effect)`. */
    @JvmStatic fun h(effect: () -> Unit, composer: Composer) {
        compose(composer) { SideEffect(effect) }
    }

    /** `DisposableEffect(key1, key2, key3, effect)`. */
    @JvmStatic fun e(key1: Any?, key2: Any?, key3: Any?, effect: (Any?) -> Any?, composer: Composer) {
        compose(composer) { DisposableEffect(key1, key2, key3) { effect(this) as DisposableEffectResult } }
    }

    /** `flow.collectAsState()`. */
    @JvmStatic fun <T> l(flow: StateFlow<T>, composer: Composer): androidx.compose.runtime.State<T> =
        composeResult(composer) { flow.collectAsState() }
}

/** `local.a(value)`: `local provides value`. */
inline fun <T> ProvidableCompositionLocal<T>.a(value: T): ProvidedValue<T> = provides(value)

// Renamed members of the composer.
/** `y()`: `skipping`. */
inline fun Composer.y(): Boolean = skipping
/** `O()`: `skipToGroupEnd()`. */
inline fun Composer.O() = skipToGroupEnd()
/** `O`: `inserting`. */
inline val Composer.O: Boolean get() = inserting
/** `P`: `compoundKeyHash`. */
inline val Composer.P: Int get() = compoundKeyHash
/** `V(key)`: `startReplaceGroup(key)`. */
inline fun Composer.V(key: Int) = startReplaceGroup(key)
/** `q(isNode)`: `end(isNode)`, inlined: `endNode()` for a node, else `endReplaceGroup()`. */
inline fun Composer.q(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
/** `I()`: `rememberedValue()`. */
inline fun Composer.I(): Any? = rememberedValue()
/** `g0(value)`: `updateRememberedValue(value)`. */
inline fun Composer.g0(value: Any?) = updateRememberedValue(value)
/** `h(value)`: `changed(value)`. */
inline fun Composer.h(value: Any?): Boolean = changed(value)
/** `j(value)`: `changedInstance(value)`. */
inline fun Composer.j(value: Any?): Boolean = changedInstance(value)
/** `i(value)`: `changed(Boolean)`. */
inline fun Composer.i(value: Boolean): Boolean = changed(value)
/** `f(value)`: `changed(Int)`. */
inline fun Composer.f(value: Int): Boolean = changed(value)
/** `g(value)`: `changed(Long)`. */
inline fun Composer.g(value: Long): Boolean = changed(value)
/** `g(color)`: `changed(Long)` on the color's packed value (a color is a packed long in compiled form). */
inline fun Composer.g(value: androidx.compose.ui.graphics.Color): Boolean = changed(value.value.toLong())
/** `l(local)`: `consume(local)`. */
inline fun <T> Composer.l(local: CompositionLocal<T>): T = consume(local)
/** `n()`: `currentCompositionLocalMap`. */
inline fun Composer.n(): CompositionLocalMap = currentCompositionLocalMap
/** `Z()`: `startReusableNode()`. */
inline fun Composer.Z() = startReusableNode()
/** `m(factory)`: `createNode(factory)`. */
inline fun <T> Composer.m(noinline factory: () -> T) = createNode(factory)
/** `j0()`: `useNode()`. */
inline fun Composer.j0() = useNode()
/** `X(key)`: `startRestartGroup(key)`. */
inline fun Composer.X(key: Int): Composer = startRestartGroup(key)
/** `s()`: `endRestartGroup()`. */
inline fun Composer.s(): ScopeUpdateScope? = endRestartGroup()
/** `Q()`: `startDefaults()`. */
inline fun Composer.Q() = startDefaults()
/** `r()`: `endDefaults()`. */
inline fun Composer.r() = endDefaults()
/** `x()`: `defaultsInvalid`. */
inline fun Composer.x(): Boolean = defaultsInvalid
/** `L(flags, parametersChanged)`: `shouldExecute(parametersChanged, flags)`. */
inline fun Composer.L(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

/** `ProvidedValue` (written without type arguments). */
typealias n0_2 = ProvidedValue<*>

/**
 * `scope.d = block`: the restart block of the scope that `endRestartGroup()` returned, set through
 * `updateScope(block)`. The field is written only.
 */
var ScopeUpdateScope.d: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException("the restart block is written only")
    set(value) = updateScope(value)

/**
 * `impl.b`: the composer's parent composition context; `b.h()` is its `effectCoroutineContext`, which
 * ComposerImpl keeps as `applyCoroutineContext`.
 */
val androidx.compose.runtime.ComposerImpl.b: ParentContext get() = ParentContext(this)

/** The parent context of a composer, as `impl.b` reads it. */
class ParentContext(private val composer: androidx.compose.runtime.ComposerImpl) {
    /** `h()`: `effectCoroutineContext`. */
    fun h(): CoroutineContext = composer.applyCoroutineContext
}

/** `v0.Q_2(context, block)`: `LaunchedEffectImpl(context, block)`, the effect LaunchedEffect remembers. */
fun Q_2(parentCoroutineContext: CoroutineContext, task: Any): RememberObserver =
    LaunchedEffectImpl(parentCoroutineContext, task as suspend CoroutineScope.() -> Unit)

/** `v0.O0_2(producer, state, null)`: produceState's effect, running [producer] against [state]. */
fun O0_2(producer: Any, state: MutableState<Any?>, unused: Continuation<*>?): suspend CoroutineScope.() -> Unit {
    val block = producer as suspend (MutableState<Any?>) -> Unit
    return { block(state) }
}
