@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.host

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

/** A composable destination's content, navigation-compose's internal `ComposeNavigator.Destination.content`. */
fun destinationContentOf(
    destination: ComposeNavigator.Destination,
): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = destination.content
