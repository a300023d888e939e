/*
 * Holds two fixed composable slot lambdas: lazy-list item content showing DeskPlaceholder, and a
 * column group with two then three skeleton rows.
 */
package app.desk

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.skeleton.SkeletonRows

internal object ComposeSlotLambda {

    val ITEM_LAMBDA: @Composable LazyItemScope.() -> Unit = {
        DeskPlaceholder()
    }

    val SKELETON_GROUP_LAMBDA: @Composable ColumnScope.() -> Unit = {
        SkeletonRows(rows = 2)
        SkeletonRows(rows = 3)
    }
}
