package app.export

/*
 * Compatibility layer (`app/prism/tasks/DispatchLambda.kt`, kind 22): kotlinx.serialization's descriptor
 * builders under their renamed name `S7` (the facade of `SerialDescriptors.kt`), pointing at
 * kotlinx-serialization-core 1.13.0.
 */

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

object S7 {
    /** `S7.c(name, kind, typeParameters)`: `buildSerialDescriptor(name, kind, *typeParameters)` with no elements. */
    @OptIn(InternalSerializationApi::class)
    @JvmStatic
    fun c(serialName: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>): SerialDescriptor =
        buildSerialDescriptor(serialName, kind, *typeParameters)
}
