package app.input

import androidx.navigation.NavBackStackEntry

/**
 * The dialog entries on screen, as RouteScreenContent's kind 1 (a dialog destination's body) hands
 * them to its effect, which adds its entry and removes it again on dispose; nothing builds that kind
 * yet.
 */
interface ComposerHolder : MutableCollection<NavBackStackEntry>
