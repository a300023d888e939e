/*
 * Holds a destination together with its arguments, id and route. matchRoute checks a route string
 * against the lazily built route pattern and returns a RouteMatch for this destination when the
 * pattern extracts arguments.
 */
package app.nav

import app.navigation.Destination
import app.navigation.RouteMatch
import app.navigation.RoutePattern
import android.net.Uri

class DestinationBuilder(destination: Destination) {
    val destination: Destination
    val arguments = ArrayList<Any?>()
    val argumentMap = LinkedHashMap<String, Any?>()

    var destinationId = 0
    var routeLazy: Lazy<RoutePattern?>? = null
    var route: String? = null

    init {
        this.destination = destination
    }

    /**
     * Returns null when no pattern is set, when the lazy value is null, or when extractArguments
     * yields null.
     */
    fun matchRoute(route: String): RouteMatch? =
        this.routeLazy?.value?.let { matchDeepLink ->
            val uri = Uri.parse("android-app://androidx.navigation/$route")
            val args = matchDeepLink.extractArguments(uri, argumentMap)
            args?.let { bundle ->
                val className = matchDeepLink.matchCount(uri)
                RouteMatch(destination, bundle, matchDeepLink.exact, className, false, -1)
            }
        }

}
