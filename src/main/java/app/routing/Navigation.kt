package app.routing

import app.navigation.AppNavigator

/** Opens [route] on top of the current one; a route already on top is not opened again. */
fun AppNavigator.navigateTo(route: String) {
    navigate(route) { it.launchSingleTop = true }
}
