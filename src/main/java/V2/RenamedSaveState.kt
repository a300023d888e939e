@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package V2

/*
 * Compatibility layer (the navigation host controller's saver, `app/coroutine/ContextFunction.kt` kind 2): the
 * controller's and its entries' parts under their renamed (R8-style) names, pointing at navigation 2.9.8; the
 * parts that are private there (the controller's and the entries' `impl`) are read through reflection.
 */

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.internal.NavBackStackEntryImpl
import androidx.navigation.internal.NavBackStackEntryStateImpl
import androidx.navigation.internal.NavControllerImpl
import androidx.savedstate.SavedStateRegistryController

/** `V2.z_2`: the navigation host controller. */
typealias z_2 = NavHostController

private fun Any.member(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).also { it.isAccessible = true }.get(this)

/** `controller.b`: the part of the controller that holds its back stack and navigators (`impl`). */
val NavController.b: NavControllerImpl get() = member(NavController::class.java, "impl") as NavControllerImpl

/** `controller.e`: `deepLinkHandled`. */
val NavController.e: Boolean get() = deepLinkHandled

/** `impl.s`: the navigator provider; `provider.a`: its navigators by name. */
val NavControllerImpl.s: NavigatorProvider get() = _navigatorProvider
val NavigatorProvider.a: Map<String, Navigator<out NavDestination>> get() = navigators

/** `impl.f`, `impl.l`, `impl.m`: `backQueue`, `backStackMap`, `backStackStates`. */
val NavControllerImpl.f: ArrayDeque<NavBackStackEntry> get() = backQueue
val NavControllerImpl.l: Map<Int, String?> get() = backStackMap
val NavControllerImpl.m: Map<String, ArrayDeque<NavBackStackEntryState>> get() = backStackStates

/** `entry.L`: the entry's `impl`; `impl.L`: its destination; `destination.d`: the destination's id. */
val NavBackStackEntry.L: NavBackStackEntryImpl get() = member(NavBackStackEntry::class.java, "impl") as NavBackStackEntryImpl
val NavBackStackEntryImpl.L: NavDestination get() = destination
val NavDestination.d: Int get() = id

/** `entry.P`: `id`. */
val NavBackStackEntry.P: String get() = id

/** `entry.a()`: `arguments`; `entry.h`: its saved-state registry controller; `controller.c(bundle)`: `performSave`. */
fun NavBackStackEntry.a(): Bundle? = arguments
val NavBackStackEntry.h: SavedStateRegistryController get() = L.savedStateRegistryController
fun SavedStateRegistryController.c(outBundle: Bundle) = performSave(outBundle)

/** `state.a`: a saved entry's `impl`, whose `a`, `b`, `c`, `d` are `id`, `destinationId`, `args`, `savedState`. */
val NavBackStackEntryState.a: NavBackStackEntryStateImpl
    get() = member(NavBackStackEntryState::class.java, "impl") as NavBackStackEntryStateImpl
val NavBackStackEntryStateImpl.a: String get() = id
val NavBackStackEntryStateImpl.b: Int get() = destinationId
val NavBackStackEntryStateImpl.c: Bundle? get() = args
val NavBackStackEntryStateImpl.d: Bundle get() = savedState
