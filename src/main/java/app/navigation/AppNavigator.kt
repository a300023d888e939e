package app.navigation

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * Navigation as the screens ask for it. A request is taken only while the current destination is
 * resumed, so a second tap during a transition does not open a route twice.
 */
class AppNavigator(val controller: NavHostController) {

    fun canNavigate(): Boolean =
        controller.currentBackStackEntry?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: true

    fun navigate(route: String, options: (NavOptionsBuilder) -> Any?) {
        if (canNavigate()) {
            controller.navigate(route) { options(this) }
        }
    }
}
