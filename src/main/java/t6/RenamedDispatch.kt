@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package t6

/*
 * Compatibility layer (`app/prism/tasks/DispatchLambda.kt`): kotlinx.serialization's descriptor builder, its
 * built descriptor and the serial kinds under their renamed (R8-style) names in package t6, pointing at
 * kotlinx-serialization-core 1.13.0 (`SerialDescriptorImpl` is internal there).
 */

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind

/** `t6.a_2`: the builder of a class descriptor's elements. */
typealias a_2 = ClassSerialDescriptorBuilder

/** `t6.h_2`: the descriptor that `buildClassSerialDescriptor`/`buildSerialDescriptor` build. */
typealias h_2 = SerialDescriptorImpl

/** `t6.i`: the serial kinds; `e` is `SerialKind.CONTEXTUAL`. */
object i {
    @JvmField val e: SerialKind = SerialKind.CONTEXTUAL
}
