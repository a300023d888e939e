package app.nav

import app.navigation.RoutePattern

/** Matches keys that the pattern does not contain. */
class KeyFilter(val savedState: RoutePattern, val mode: Int) : (String) -> Boolean {
    /**
     * Both modes give the same result, and keys() is read on every call.
     */
    override fun invoke(key: String): Boolean = when (mode) {
        0 -> !savedState.keys().contains(key)
        else -> !savedState.keys().contains(key)
    }
}
