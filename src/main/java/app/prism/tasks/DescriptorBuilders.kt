package app.prism.tasks

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.KSerializer

/*
 * The builders of TaskDispatcher's descriptors (kinds 11 and the last), as DispatchLambda kinds 22 and 24
 * write them.
 */

/** A polymorphic descriptor's elements: the type name, and the value named for [serializer]'s base class. */
@OptIn(InternalSerializationApi::class)
fun polymorphicElements(serializer: PolymorphicSerializer<*>): ClassSerialDescriptorBuilder.() -> Unit = {
    element("type", String.serializer().descriptor)
    element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>", SerialKind.CONTEXTUAL))
}

/** An object's descriptor has no elements. */
@Suppress("UNUSED_PARAMETER")
fun objectElements(serializer: KSerializer<*>): ClassSerialDescriptorBuilder.() -> Unit = {}
