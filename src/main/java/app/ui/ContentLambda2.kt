/*
 * Wraps composable content in lambdas that can be built outside a composition. One applies the
 * app's shapes and typography with a given color scheme, one passes content through HoldContent
 * with a holder, and one renders a back-stack entry through its destination.
 */
package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import app.host.ContentHolder
import app.host.HoldContent

internal fun themedContent(
    colorScheme: ColorScheme,
    content: @Composable () -> Unit
): @Composable () -> Unit = {
    MaterialTheme(
        colorScheme = colorScheme,
        shapes = AppShapes,
        typography = AppTypography,
        content = content
    )
}

internal fun heldContent(
    holder: ContentHolder,
    content: @Composable () -> Unit
): @Composable () -> Unit = {
    HoldContent(holder, content)
}

internal fun destinationContent(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry
): @Composable () -> Unit = {
    val destination = entry.destination as ComposeNavigator.Destination
    destination.content(scope, entry)
}
