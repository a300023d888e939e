@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package W2

/*
 * Compatibility layer: the names the first commit uses for androidx.navigation.compose classes under renamed
 * (R8-style) names in package W2, each pointing at the real class of navigation-compose 2.9.8.
 */

/** `W2.i`: the compose navigator. */
typealias i = androidx.navigation.compose.ComposeNavigator

/** `W2.a_2(handle)`: `BackStackEntryIdViewModel(handle)`. */
fun a_2(handle: androidx.lifecycle.SavedStateHandle): androidx.navigation.compose.BackStackEntryIdViewModel =
    androidx.navigation.compose.BackStackEntryIdViewModel(handle)

/** `W2.f_2`: a compose navigator destination. */
typealias f_2 = androidx.navigation.compose.ComposeNavigator.Destination

/** `W2.g_2`: `ComposeNavGraphNavigator`; `W2.p_2`: `DialogNavigator`. */
typealias g_2 = androidx.navigation.compose.ComposeNavGraphNavigator
typealias p_2 = androidx.navigation.compose.DialogNavigator
