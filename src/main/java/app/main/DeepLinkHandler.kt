/*
 * Opens a destination for one String id chosen by index. It can be an entity path, a parsed
 * deep-link URI or a room path, and index 3 and above give a case path.
 */
package app.main

import android.net.Uri
import androidx.navigation.NavController
import app.navigation.AppNavigator
import app.routing.navigateTo

class DeepLinkHandler(val navigator: AppNavigator, val index: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val id = p1 as String
        when (index) {
            0 -> navigator.navigateTo(EntityRoute.entityPath(id))
            1 -> {
                // The parsed URI is passed to openDeepLink with the controller only when
                // canNavigate() returns true; otherwise the call does nothing.
                val uri = Uri.parse(id)
                if (navigator.canNavigate()) {
                    openDeepLink(navigator.controller as NavController, uri, null)
                }
            }
            2 -> navigator.navigateTo("room/$id")
            3 -> navigator.navigateTo("case/$id")
            4 -> navigator.navigateTo("case/$id")
            else -> navigator.navigateTo("case/$id")
        }
        return Unit
    }
}
