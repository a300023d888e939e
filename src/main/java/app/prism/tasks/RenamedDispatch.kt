@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.prism.tasks

/*
 * Compatibility layer: the renamed (R8-style) library members that `DispatchLambda.kt` calls without an import
 * (its types are in the tables of V2, t6, v6, r6, I0, e1, c, h1, e6 and D1), each pointing at the real member
 * of the version in the build. Private members are read through reflection.
 */

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import androidx.navigation.PopUpToBuilder
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer

private fun Any.field(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).also { it.isAccessible = true }.get(this)

private fun Any.setField(owner: Class<*>, name: String, value: Any?) =
    owner.getDeclaredField(name).also { it.isAccessible = true }.set(this, value)

// Semantics (kind 2).

/** `o1.r_2.p`: `SemanticsProperties.ContentType`. */
val o1.r_2.p: SemanticsPropertyKey<ContentType> get() = SemanticsProperties.ContentType

/** `key.a(receiver, value)`: `receiver[key] = value`. */
fun <T> SemanticsPropertyKey<T>.a(receiver: SemanticsPropertyReceiver, value: T) = receiver.set(this, value)

// Navigation (kinds 5 and 6).

/** `entry.L`: the entry's destination. */
val NavBackStackEntry.L: NavDestination? get() = destination

/** `entry.R`: the part of the entry that holds its arguments (the entry forwards `arguments` to it); `a()` reads them. */
val NavBackStackEntry.R: NavBackStackEntry get() = this
fun NavBackStackEntry.a(): Bundle? = arguments

/** `navigator.c(destination)`: `navigate(destination, null, null, null)`, the destination navigated to or null. */
fun Navigator<*>.c(destination: NavDestination): NavDestination? =
    (this as Navigator<NavDestination>).navigate(destination, null, null, null)

/** `navigator.b()`: the navigator's `state` (protected there). */
fun Navigator<*>.b(): NavigatorState =
    Navigator::class.java.getDeclaredMethod("getState").also { it.isAccessible = true }.invoke(this) as NavigatorState

/** `state.b(destination, arguments)`: `createBackStackEntry(destination, arguments)`. */
fun NavigatorState.b(destination: NavDestination, arguments: Bundle?): NavBackStackEntry = createBackStackEntry(destination, arguments)

/** `destination.b(arguments)`: `addInDefaultArgs(arguments)`. */
fun NavDestination.b(arguments: Bundle?): Bundle? = addInDefaultArgs(arguments)

/** `controller.b`: the part of the controller that holds its graph (the controller forwards `graph` to it); `j()` is the graph. */
val NavController.b: NavController get() = this
fun NavController.j(): NavGraph = graph

/** `graph.L`: the part of the graph that holds its start destination; `d` that destination's id (`startDestinationId`). */
val NavGraph.L: NavGraph get() = this
val NavGraph.d: Int get() = startDestinationId

/** `options.d`: `popUpToId` (its setter is internal there); `f` and `g`: the pop's `inclusive` and `saveState` (private there). */
var NavOptionsBuilder.d: Int
    get() = popUpToId
    set(value) {
        NavOptionsBuilder::class.java.getMethod("setPopUpToId\$navigation_common_release", Int::class.javaPrimitiveType)
            .invoke(this, value)
    }
var NavOptionsBuilder.f: Boolean
    get() = field(NavOptionsBuilder::class.java, "inclusive") as Boolean
    set(value) = setField(NavOptionsBuilder::class.java, "inclusive", value)
var NavOptionsBuilder.g: Boolean
    get() = field(NavOptionsBuilder::class.java, "saveState") as Boolean
    set(value) = setField(NavOptionsBuilder::class.java, "saveState", value)

/** `builder.a`, `builder.b`: `inclusive`, `saveState`. */
var PopUpToBuilder.a: Boolean
    get() = inclusive
    set(value) { inclusive = value }
var PopUpToBuilder.b: Boolean
    get() = saveState
    set(value) { saveState = value }

// Activity results, URIs and regex groups (kinds 7, 13 and 14).

/** `launcher.a(intent)`: `launch(intent)`. */
fun ActivityResultLauncher<Intent>.a(intent: Intent) = launch(intent)

/** `handler.a(uri)`: `openUri(uri)`. */
fun UriHandler.a(uri: String) = openUri(uri)

/** `groups.c(index)`: `get(index)`. */
fun MatchGroupCollection.c(index: Int): MatchGroup? = get(index)

// Serialization (kinds 22, 23, 25 and the last).

/** `serializer.a`: `baseClass`; `kClass.c()`: `simpleName`. */
val PolymorphicSerializer<*>.a: KClass<*> get() = baseClass
fun KClass<*>.c(): String? = simpleName

/** `descriptor.b()`: `serialName`. */
fun SerialDescriptor.b(): String = serialName

/** `descriptor.e`, `descriptor.f`: the element names and descriptors, by index. */
val SerialDescriptorImpl.e: Array<String> get() = Array(elementsCount) { getElementName(it) }
val SerialDescriptorImpl.f: Array<SerialDescriptor> get() = Array(elementsCount) { getElementDescriptor(it) }

/** `descriptor.e`: the element names; `i(index)`: `getElementDescriptor(index)`. */
val PluginGeneratedSerialDescriptor.e: Array<String> get() = Array(elementsCount) { getElementName(it) }
fun PluginGeneratedSerialDescriptor.i(index: Int): SerialDescriptor = getElementDescriptor(index)

/** `serializer.a`, `b`, `c`: the serializers of the triple's first, second and third (private there). */
val TripleSerializer<*, *, *>.a: KSerializer<*> get() = field(TripleSerializer::class.java, "aSerializer") as KSerializer<*>
val TripleSerializer<*, *, *>.b: KSerializer<*> get() = field(TripleSerializer::class.java, "bSerializer") as KSerializer<*>
val TripleSerializer<*, *, *>.c: KSerializer<*> get() = field(TripleSerializer::class.java, "cSerializer") as KSerializer<*>
