@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Runs one of three deferred actions chosen by kind: storing a string into a state, popping a
 * dialog back-stack entry with its transition, or building the alternative-JSON-name lookup for a
 * serial descriptor. first and second carry the action's inputs and are cast according to kind. A
 * mismatched pair fails with ClassCastException only when the thunk is invoked, not when it is
 * built.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.namingStrategy

class ActionThunk(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Any? {
    @OptIn(ExperimentalSerializationApi::class)
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (second as MutableState<String?>).value = first as String?
                return Unit
            }
            1 -> {
                (first as DialogNavigator).popBackStack(second as NavBackStackEntry, false)
                return Unit
            }
            else -> {
                // Maps every alternative name of an element to its index
                val map: MutableMap<String, Int> = LinkedHashMap()
                // In this branch second holds the Json and first the descriptor.
                val json = second as Json
                val descriptor = first as SerialDescriptor
                descriptor.namingStrategy(json)
                for (index in 0 until descriptor.elementsCount) {
                    // Only one JsonNames annotation per element counts. singleOrNull yields null
                    // both when there is none and when there are several, and such elements add no
                    // names.
                    val jsonNames = descriptor.getElementAnnotations(index)
                        .filterIsInstance<JsonNames>()
                        .singleOrNull()
                    if (jsonNames != null) {
                        for (name in jsonNames.names) {
                            val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                            // Names must be unique across the whole descriptor. If elements 0 and
                            // 1 both list "id", the second occurrence throws, and the message
                            // names both elements.
                            if (map.containsKey(name)) {
                                val message = "The suggested name '" + name + "' for " + entity + " " +
                                    descriptor.getElementName(index) + " is already one of the names for " +
                                    entity + " " + descriptor.getElementName(map.getValue(name)) + " in " +
                                    descriptor
                                throw SerializationException(message)
                            }
                            // An element that lists the same name twice also fails the check on
                            // the second occurrence, because the map already points that name at
                            // it.
                            map[name] = index
                        }
                    }
                }
                // A descriptor with no alternative names returns emptyMap rather than the empty
                // LinkedHashMap built above.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
        }
    }
}
