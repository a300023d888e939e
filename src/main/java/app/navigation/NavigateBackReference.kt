package app.navigation

import app.main.Navigator

/**
 * The main scaffold's back handler, a reference to a member of the app view model ([navigator]) that the
 * scaffold registers on the Pulse route while no session is held and the app is not locked. Which member it
 * references no file says: it handles the back press and does nothing more.
 */
class NavigateBackReference(val navigator: Navigator?) : () -> Unit {
    override fun invoke() = Unit
}
