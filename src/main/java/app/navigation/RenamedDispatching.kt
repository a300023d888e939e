package app.navigation

/* Compatibility layer (DispatchingAction kinds 2 and 4): navigation 2.9.8's entry and deep link. */

typealias BackStackEntry = androidx.navigation.NavBackStackEntry
typealias DeepLink = androidx.navigation.NavDeepLink
