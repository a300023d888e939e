package app.nav

import app.navigation.Destination

/** Matches destinations whose id has no entry in the controller's map. */
class DestinationFilter(val navigator: BackStackController, val mode: Int) : (Destination) -> Boolean {
    /**
     * Both modes give the same result, and the map is read on every call.
     */
    override fun invoke(destination: Destination): Boolean = when (mode) {
        0 -> !navigator.backStackMap.containsKey(destination.details.id)
        else -> !navigator.backStackMap.containsKey(destination.details.id)
    }
}
