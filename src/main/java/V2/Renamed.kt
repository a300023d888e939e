package V2

/*
 * Compatibility layer: the names the first commit uses for androidx.navigation classes and members under
 * renamed (R8-style) names in package V2, each pointing at the real class or member of navigation 2.9.8
 * (Kotlin callers add `import V2.*` for the members).
 */

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavBackStackEntry

/** `V2.k_2`: a back-stack entry. */
typealias k_2 = NavBackStackEntry

/** `entry.R`: the part of the entry that holds its lifecycle (the entry forwards `lifecycle` to it). */
val NavBackStackEntry.R: NavBackStackEntry get() = this

/** `entry.R.j`: the entry's lifecycle (its registry). */
val NavBackStackEntry.j: Lifecycle get() = lifecycle

/** `lifecycle.a(observer)`: `addObserver(observer)`. */
fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)
