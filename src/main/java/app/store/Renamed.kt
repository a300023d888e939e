@file:Suppress("UNCHECKED_CAST")

package app.store

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.store,
 * each pointing at the real class or member.
 */

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.work.Data
import androidx.work.WorkInfo
import kotlin.reflect.KClass

/** Compose statics. */
object ComposeFunctions {
    /** `composer.materialize(modifier)`. */
    @JvmStatic fun materializeModifier(modifier: Modifier, composer: Composer): Modifier = composer.materialize(modifier)

    /** `rememberSaveable(*inputs, saver, init)` (D3.f_2.X). */
    @JvmStatic fun rememberSaveable(inputs: Array<*>, saver: Saver<*, *>?, init: () -> Any?, composer: Composer, changed: Int, defaults: Int): Any? =
        D3.f_2.X(inputs, saver, init, composer, changed, defaults)

    /** `ViewModelProvider.create(owner.viewModelStore, factory, extras)[modelClass]`. */
    @JvmStatic fun getViewModel(owner: ViewModelStoreOwner, modelClass: KClass<out ViewModel>, factory: ViewModelProvider.Factory, extras: CreationExtras): ViewModel =
        ViewModelProvider.create(owner.viewModelStore, factory, extras)[modelClass]
}

/** `ValueSaver`: a `Saver` (written without type arguments); `ValueSaver(save, restore)` builds one. */
typealias ValueSaver = Saver<Any?, Any>
fun ValueSaver(save: (SaverScope, Any?) -> Any?, restore: Any): Saver<Any?, Any> =
    Saver(save = { value -> save(this, value) }, restore = { (restore as (Any) -> Any?)(it) })

/** `WorkSpec`: WorkManager's `WorkSpec`. */
typealias WorkSpec = androidx.work.impl.model.WorkSpec

/**
 * `WorkSpec.copy(spec, id, state, workerClassName, input, ..., defaults)`: `spec.copy(...)` with the parameters
 * whose bit is clear in [defaults] (bits 0 id, 1 state, 2 workerClassName, 4 input) replaced.
 */
fun androidx.work.impl.model.WorkSpec.Companion.copy(
    spec: androidx.work.impl.model.WorkSpec, id: String?, state: WorkInfo.State?, workerClassName: String?, input: Data?,
    unused5: Int, unused6: Long, unused7: Int, unused8: Int, unused9: Long, unused10: Int, defaults: Int,
): androidx.work.impl.model.WorkSpec = spec.copy(
    id = if (defaults and 0x1 != 0) spec.id else id!!,
    state = if (defaults and 0x2 != 0) spec.state else state!!,
    workerClassName = if (defaults and 0x4 != 0) spec.workerClassName else workerClassName!!,
    input = if (defaults and 0x10 != 0) spec.input else input!!,
)
