@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

/*
 * Compatibility layer: names of kotlinx.serialization 1.13.0 under renamed names (TaskDispatcher kinds 12 and
 * the last): `SortMode` is an `ObjectSerializer` (internal there: typed as its `KSerializer`), `EmptySerializers.compute(d, params)` is `d.hashCodeImpl(params)`.
 */

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.hashCodeImpl

typealias SortMode = kotlinx.serialization.KSerializer<*>

object EmptySerializers {
    fun compute(descriptor: SerialDescriptor, typeParameters: Array<SerialDescriptor>): Int = descriptor.hashCodeImpl(typeParameters)
}
