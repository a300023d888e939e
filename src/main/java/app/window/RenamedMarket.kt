package app.window

/*
 * Compatibility layer: names the first commit gives navigation classes in package app.window (market group).
 */

/** `app.window.NavigatorState`: navigation's `NavigatorState` (the back stack a navigator works on). */
typealias NavigatorState = androidx.navigation.NavigatorState
