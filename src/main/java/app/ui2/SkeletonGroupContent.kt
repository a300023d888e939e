/*
 * Draws a loading placeholder for a card. A surface showing two items sits above a five-item list,
 * with children aligned to the start edge and separated by the group gap.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.Spacing
import app.core.CardScope
import app.ui.SkeletonComponents

/**
 * Content of a skeleton group: two placeholder blocks stacked in a spaced column.
 */
object SkeletonGroupContent {
    @Composable
    operator fun invoke(scope: CardScope) {
        // Only the plain Modifier is passed, so the column sizes itself from its two children.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(Spacing.groupGap),
            horizontalAlignment = Alignment.Start
        ) {
            SkeletonComponents.SkeletonSurface(visibleCount = 2)
            SkeletonComponents.SkeletonList(itemCount = 5)
        }
    }
}
