package r6

/*
 * Compatibility layer (`app/prism/tasks/DispatchLambda.kt`): kotlinx.serialization's polymorphic serializer
 * under its renamed (R8-style) name in package r6, pointing at kotlinx-serialization-core 1.13.0.
 */

import kotlinx.serialization.PolymorphicSerializer

/** `r6.c_2`: the serializer of a polymorphic base class. */
typealias c_2 = PolymorphicSerializer<*>
