package W2

/*
 * Compatibility layer: the names the first commit uses for androidx.navigation.compose classes under renamed
 * (R8-style) names in package W2, each pointing at the real class of navigation-compose 2.9.8.
 */

/** `W2.i`: the compose navigator. */
typealias i = androidx.navigation.compose.ComposeNavigator
