/*
 * Navigates to a path built from two String arguments, and index chooses the helper: a token,
 * wallet, rules, charts or pools path. Several indices lead to the same path. Only index 3 opens
 * the wallet path through navigate with LongKeySerializersModuleBuilder(24) instead of through
 * navigateTo.
 */
package app.main

import app.navigation.AppNavigator
import app.boot.LongKeySerializersModuleBuilder
import app.routing.navigateTo

/**
 * Two-arg chain/address navigation builder.
 */
class ChainRouteBuilder(val navigator: AppNavigator, val index: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val a = p1 as String
        val b = p2 as String
        when (index) {
            0 -> navigator.navigateTo(TokenLink.buildPath(a, b))
            1 -> navigator.navigateTo(WalletLink.buildPath(a, b))
            // Here the third argument of RulesRoute.create is fixed to true, while
            // AnalysisRouteBuilder passes in a Boolean from its caller.
            2 -> navigator.navigateTo(RulesRoute.create(a, b, true))
            3 -> navigator.navigate(WalletLink.buildPath(a, b), LongKeySerializersModuleBuilder(24))
            4 -> navigator.navigateTo(ChartsRoute.chartPath(a, b))
            5 -> navigator.navigateTo(PoolsRoute.buildPath(a, b))
            6 -> navigator.navigateTo(WalletLink.buildPath(a, b))
            7 -> navigator.navigateTo(WalletLink.buildPath(a, b))
            8 -> navigator.navigateTo(TokenLink.buildPath(a, b))
            else -> navigator.navigateTo(TokenLink.buildPath(a, b))
        }
        return Unit
    }
}
