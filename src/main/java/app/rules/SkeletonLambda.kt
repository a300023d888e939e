/*
 * Defines private composable lambdas: a card skeleton of two placeholder surfaces and a list item
 * that calls renderNotificationsOff with null.
 */
package app.rules

import androidx.compose.runtime.Composable
import app.dashboard.CardScope
import app.list.ListItemScope
import app.preferences.SkeletonSurface
import app.ui.renderNotificationsOff

/** Skeleton group content: two placeholder blocks of different sizes. */
private val SKELETON_GROUP: @Composable CardScope.() -> Unit = {
    SkeletonSurface(lines = 2)
    SkeletonSurface(lines = 4)
}

private val ITEM: @Composable ListItemScope.() -> Unit = { renderNotificationsOff(null) }
