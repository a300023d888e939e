/*
 * Bundles unrelated one-argument callbacks selected by index. They cover navigation argument
 * setup, focus and view-model factories, back-stack lookups, SQLite statement readers, a random
 * value and PrismSnapshot text. The file-level suppression lets this file reference declarations
 * that Kotlin visibility rules would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.focus.FocusProperties
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.BackStackEntryIdViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.ComposeNavigator
import androidx.sqlite.SQLiteStatement
import app.format.pct
import app.dashboard.PrismSnapshot
import app.quote.formatCompactUsd
import kotlin.random.Random
import kotlinx.coroutines.Job

class RouteConfigLambda(val index: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (index) {
        // Indices 0 to 5 only declare a String argument type. Indices 6 to 8 also set the defaults
        // "ethereum", "wallet" and an empty string, so a navigation call can leave those arguments
        // out.
        0 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        1 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        2 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        3 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        4 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        5 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        6 -> {
            (p1 as NavArgumentBuilder).apply {
                type = NavType.StringType
                defaultValue = "ethereum"
            }
            Unit
        }
        7 -> {
            (p1 as NavArgumentBuilder).apply {
                type = NavType.StringType
                defaultValue = "wallet"
            }
            Unit
        }
        8 -> {
            (p1 as NavArgumentBuilder).apply {
                type = NavType.StringType
                defaultValue = ""
            }
            Unit
        }

        9 -> Unit
        10 -> {
            (p1 as FocusProperties).canFocus = false
            Unit
        }
        11 -> Unit
        // Builds the entry's view model from a SavedStateHandle created from the creation extras.
        12 -> BackStackEntryIdViewModel((p1 as CreationExtras).createSavedStateHandle())
        13 -> (p1 as NavBackStackEntry).id
        14 -> {
            val destination =
                ((p1 as AnimatedContentTransitionScope<*>).targetState as NavBackStackEntry).destination as ComposeNavigator.Destination
            // The hierarchy is walked, but the result is always null.
            for (item in destination.hierarchy) {
                if (item is ComposeNavigator.Destination) continue
                if (item is ComposeNavigator.Destination) continue
            }
            null
        }
        // Advances the statement once and returns whether that step produced a row.
        15 -> (p1 as SQLiteStatement).step()
        16 -> {
            val statement = p1 as SQLiteStatement
            // Reads column 0 of each remaining row and narrows each Long to Int. A statement with
            // no rows gives an empty list.
            val ids = kotlin.collections.builders.ListBuilder<Int>()
            while (statement.step()) {
                ids.add(statement.getLong(0).toInt())
            }
            ids.build()
        }
        17 -> p1
        // nextInt(2147418112) yields 0 to 2147418111, so the result ranges from 65536 up to
        // Int.MAX_VALUE, 2147483647, without overflowing.
        18 -> Random.nextInt(2147418112) + 65536
        19 -> Unit
        // Indices 20 to 23 turn a PrismSnapshot into display text; for example, a breadth.percent
        // of 42 becomes "42%".
        20 -> (p1 as PrismSnapshot).run { sampleSize.toString() }
        21 -> (p1 as PrismSnapshot).run { "${breadth.percent}%" }
        22 -> (p1 as PrismSnapshot).run { formatCompactUsd(breadth.usd) }
        23 -> (p1 as PrismSnapshot).run { pct(breadth.change) }
        // Index 24 returns Unit. Any higher index returns the argument when it is a Job and null
        // otherwise.
        24 -> Unit

        else -> p1 as? Job
    }
}
