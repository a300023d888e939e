@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import androidx.compose.ui.platform.MotionDurationScaleImpl
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.Final
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * kind decides how each value is applied. The source must match the type that kind casts to, or
 * the first emit throws ClassCastException.
 */
class DispatchingCollector(val kind: Int, val source: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (source as AppViewModel).onSessionDeleted(value as String)
            1 -> (source as MotionDurationScaleImpl).scaleFactor = (value as Number).toFloat()
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (source as Ref.ObjectRef<Any?>).element = value
                // The value is stored before throwing, and the abort stops the upstream flow after
                // its first value.
                throw AbortFlowException(this)
            }
            else -> {
                val syncer = source as DataStoreImpl<*>
                // A cache already in Final state is left alone; otherwise the data is re-read
                // under the lock.
                if (syncer.cacheState() !is Final<*>) syncer.rereadLocked()
            }
        }
    }
}

// DataStoreImpl's private cache state and locked re-read, reached by reflection: classes of the libraries are
// compiled against as part of this module's output, where the compiler can't reach a library's private members.
private fun DataStoreImpl<*>.cacheState(): Any? {
    val cache = DataStoreImpl::class.java.getDeclaredField("inMemoryCache").apply { isAccessible = true }.get(this)
    return cache.javaClass.getMethod("getCurrentState").invoke(cache)
}

private suspend fun DataStoreImpl<*>.rereadLocked(): Any? = suspendCoroutineUninterceptedOrReturn { continuation ->
    DataStoreImpl::class.java.getDeclaredMethod("readDataAndUpdateCache", Boolean::class.javaPrimitiveType, Continuation::class.java)
        .apply { isAccessible = true }.invoke(this, true, continuation)
}
