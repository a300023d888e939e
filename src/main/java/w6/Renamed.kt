package w6

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// Renamed names of kotlinx.serialization.json's element serializers, read as `w6.X_2.b` (the serializer's
// descriptor) by app/ui/DefaultSupplier.java, the deferred descriptors of a JSON element's kinds.

/** JsonPrimitive's serializer. */
object B_2 { @JvmField val b: SerialDescriptor = JsonPrimitive.serializer().descriptor }

/** JsonNull's serializer. */
object u_2 { @JvmField val b: SerialDescriptor = JsonNull.serializer().descriptor }

/** JsonLiteral's serializer (internal in the library): a string primitive under the literal's name. */
object r_2 { @JvmField val b: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING) }

/** JsonObject's serializer. */
object y_2 { @JvmField val b: SerialDescriptor = JsonObject.serializer().descriptor }

/** JsonArray's serializer. */
object g_2 { @JvmField val b: SerialDescriptor = JsonArray.serializer().descriptor }
