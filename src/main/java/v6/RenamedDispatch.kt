@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package v6

/*
 * Compatibility layer (`app/prism/tasks/DispatchLambda.kt`): classes of kotlinx.serialization.internal under
 * their renamed (R8-style) names in package v6, pointing at kotlinx-serialization-core 1.13.0
 * (`TripleSerializer` is internal there).
 */

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer

/** `v6.Z_2`: the descriptor the serialization plugin generates for a class. */
typealias Z_2 = PluginGeneratedSerialDescriptor

/** `v6.l0_2`: the serializer of a `Triple`. */
typealias l0_2 = TripleSerializer<*, *, *>

/** `v6.k0_2`: the `String` serializer; `b` its descriptor. */
object k0_2 {
    @JvmField val b: SerialDescriptor = String.serializer().descriptor
}
