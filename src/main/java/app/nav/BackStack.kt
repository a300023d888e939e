@file:Suppress("UNCHECKED_CAST")

package app.nav

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import kotlinx.coroutines.flow.MutableStateFlow

/** A navigator's back stack: navigation's [NavigatorState], whose pop DispatchLambda kind 1 runs. */
typealias BackStack = NavigatorState

/** An entry of a [BackStack]. */
typealias BackStackEntry = NavBackStackEntry

private fun NavigatorState.field(name: String): Any? =
    NavigatorState::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

/** The lock the navigator state holds while its back stack changes. */
val BackStack.lock: Any get() = field("backStackLock")!!

/** The navigator state's back stack, writable (what [NavigatorState.backStack] reads). */
val BackStack.entries: MutableStateFlow<List<BackStackEntry>>
    get() = field("_backStack") as MutableStateFlow<List<BackStackEntry>>
