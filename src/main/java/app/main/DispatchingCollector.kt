@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import androidx.compose.ui.platform.MotionDurationScaleImpl
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.Final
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
                if (syncer.inMemoryCache.currentState !is Final<*>) syncer.readDataAndUpdateCache(requireLock = true)
            }
        }
    }
}
