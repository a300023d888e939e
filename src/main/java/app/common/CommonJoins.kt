package app.common

import kotlinx.coroutines.flow.Flow

/** Supplies the array a combine of [flows] collects their latest values into. */
class ArraySupplier(val kind: Int, val flows: Array<out Flow<*>>) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}

/** An object to lock on. */
class Monitor(val kind: Int)
