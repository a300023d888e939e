@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class)

package app.descriptors

/*
 * Compatibility layer: kotlinx.serialization 1.13.0's descriptor names under renamed names (TaskDispatcher
 * kinds 11, 12 and the last): `BuiltDescriptor` is a built `SerialDescriptor` (`SerialDescriptorImpl`, whose
 * type-parameter descriptors are private there and read by reflection), `ContextualDescriptor(d, kClass)` is
 * `ContextDescriptor(d, kClass)` (made by `d.withContext(kClass)`: the class itself is private to its file),
 * `PolyKind.DEFAULT` is `PolymorphicKind.OPEN`, `StructKind.SINGLETON` is `StructureKind.OBJECT`.
 */

import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind

typealias BuiltDescriptor = SerialDescriptor

/** The descriptor's type-parameter descriptors (`typeParametersDescriptors` of `SerialDescriptorImpl`). */
@Suppress("UNCHECKED_CAST")
val SerialDescriptor.parameters: Array<SerialDescriptor>
    get() = javaClass.getDeclaredField("typeParametersDescriptors").also { it.isAccessible = true }.get(this) as Array<SerialDescriptor>

fun ContextualDescriptor(original: SerialDescriptor, kClass: KClass<*>): SerialDescriptor = original.withContext(kClass)

object PolyKind {
    val DEFAULT: PolymorphicKind = PolymorphicKind.OPEN
}

object StructKind {
    val SINGLETON: StructureKind = StructureKind.OBJECT
}
