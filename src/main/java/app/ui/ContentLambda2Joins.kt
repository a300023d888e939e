package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import app.host.destinationContentOf

/*
 * What app/ui/ContentLambda2.kt names: the app's shapes, MaterialTheme given the app's type scale
 * ([AppTypography] is [TypeScale]) as its typography, and a composable destination's content.
 */

/** `app.ui.AppShapes`: the app's shapes, [ToggleStyles.shapes]. */
internal val AppShapes: Shapes get() = ToggleStyles.shapes

/** Material's theme with [typography]'s Material scale ([TypeScale.material]). */
@Composable
internal fun MaterialTheme(
    colorScheme: ColorScheme,
    shapes: Shapes,
    typography: TypeScale,
    content: @Composable () -> Unit,
) = androidx.compose.material3.MaterialTheme(colorScheme, shapes, typography.material, content)

/** The destination's content that ContentLambda2's `destinationContent` draws (internal to navigation-compose). */
internal val ComposeNavigator.Destination.content: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit
    get() = destinationContentOf(this)
