package app.export

/*
 * Compatibility layer: `app.export.DescriptorFactory.build(name, kind, typeParameters, builder)` is
 * kotlinx.serialization's `buildSerialDescriptor` under a renamed name (app.prism.tasks.TaskDispatcher), its
 * builder in compiled form: a function of the element builder (TaskDispatcher's `DispatchLambda` kinds).
 */

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

object DescriptorFactory {
    @OptIn(InternalSerializationApi::class)
    fun build(
        serialName: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>, builder: (Any?) -> Any?,
    ): SerialDescriptor = buildSerialDescriptor(serialName, kind, *typeParameters) { builder(this) }
}
