/*
 * Maps an index to one navigation step on an AppNavigator. Most indices open a fixed path through
 * navigateTo, a few pass LongKeySerializersModuleBuilder options to navigate, and several repeat
 * the same destination. Steps that use the raw NavController, switching to the Board tab or
 * popping the back stack, run only when canNavigate() returns true.
 */
package app.main

import androidx.navigation.NavController
import app.board.SearchLinks
import app.navigation.AppNavigator
import androidx.navigation.NavOptionsBuilder
import app.boot.LongKeySerializersModuleBuilder
import app.routing.navigateTo

/**
 * Navigation actions selected by [index].
 */
class NavGraphAction(val navigator: AppNavigator, val index: Int) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (index) {
            0 -> navigator.navigate("auth", LongKeySerializersModuleBuilder(23))
            1 -> navigator.navigateTo("watch")
            2 -> navigator.navigateTo("rooms")
            3 -> {
                val tab = NavTab.Board
                if (navigator.canNavigate()) {
                    // The destination is the pattern name of NavTab.Board's route, and
                    // LongKeySerializersModuleBuilder(21) is cast so it can serve as the
                    // NavOptionsBuilder lambda.
                    val route = tab.route.name()
                    (navigator.controller as NavController).navigate(route, LongKeySerializersModuleBuilder(21) as NavOptionsBuilder.() -> Unit)
                }
            }
            4 -> if (navigator.canNavigate()) {
                (navigator.controller as NavController).popBackStack()
            }
            // The empty query values open the portfolio without a chain or an address.
            5 -> navigator.navigateTo("portfolio?chain=&address=")
            6 -> navigator.navigateTo("entities")
            7 -> navigator.navigateTo("scanner")
            8 -> navigator.navigateTo("rooms")
            9 -> navigator.navigateTo("events")
            10 -> navigator.navigateTo("portfolio?chain=&address=")
            11 -> navigator.navigateTo("rules?chain=&target=&wallet=false")
            12 -> navigator.navigateTo("watch")
            13 -> navigator.navigate("vault", LongKeySerializersModuleBuilder(22))
            14 -> navigator.navigateTo("watch")
            15 -> navigator.navigateTo("trading")
            16 -> navigator.navigateTo("tape")
            else -> {
                // For index 17 and above, SearchLinks.markReady runs first, even when the Board
                // switch after it is skipped.
                SearchLinks.markReady()
                val tab = NavTab.Board
                if (navigator.canNavigate()) {
                    val route = tab.route.name()
                    (navigator.controller as NavController).navigate(route, LongKeySerializersModuleBuilder(21) as NavOptionsBuilder.() -> Unit)
                }
            }
        }
    }
}
