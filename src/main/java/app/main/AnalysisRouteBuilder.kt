/*
 * Opens a route built from three arguments, the first two always cast to String. Index 0 goes
 * through RulesRoute.create with a Boolean third argument, and any other index builds an analysis
 * query path.
 */
package app.main

import app.navigation.AppNavigator
import app.routing.navigateTo

/**
 * Three-arg chain/kind/target navigation builder.
 */
class AnalysisRouteBuilder(val navigator: AppNavigator, val index: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val a = p1 as String
        val b = p2 as String
        when (index) {
            0 -> navigator.navigateTo(RulesRoute.create(a, b, p3 as Boolean))
            else -> navigator.navigateTo(buildString {
                // Values are appended as they are, so a = "eth", b = "swap" and target "t1" give
                // analysis?chain=eth&kind=swap&target=t1.
                append("analysis?chain="); append(a)
                append("&kind="); append(b)
                append("&target="); append(p3 as String)
            })
        }
        return Unit
    }
}
