/*
 * Holds ready-made composable lambdas that the board shows for its empty and loading states,
 * either as lazy-list items or inside a column. The loading items wrap shared skeleton content
 * from ScreeningController or StoredBoardContent in ProvideSkeleton with a caption, and each
 * skeleton column draws eight placeholders.
 */
package app.board

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.ProvideSkeleton
import app.ui.SkeletonList
import app.ui.components.AppComponents

/** Composable contents for the board's empty and loading states. */
object BoardStateContent {

    val EmptyBoard: @Composable LazyItemScope.() -> Unit = {
        AppComponents(
            title = "Nothing matches",
            body = "Nothing on the board matches. Loosen a screen above. " +
                "The bounds are inclusive, so this really is empty.",
        )
    }

    val SkeletonBoard: @Composable ColumnScope.() -> Unit = {
        SkeletonList(count = 8)
    }

    val LoadingBoard: @Composable LazyItemScope.() -> Unit = {
        ProvideSkeleton(
            caption = "Loading the board",
            content = ScreeningController.loadingBoard,
        )
    }

    /**
     * Draws the same eight-row list as SkeletonBoard.
     */
    val SkeletonLoading: @Composable ColumnScope.() -> Unit = {
        SkeletonList(count = 8)
    }

    val LoadingStored: @Composable LazyItemScope.() -> Unit = {
        ProvideSkeleton(
            caption = "Loading the board Prism stored",
            content = StoredBoardContent.loading,
        )
    }

    /**
     * Unlike EmptyBoard, which uses an AppComponents card, this shows the message as a
     * bottom-sheet title.
     */
    val EmptyStored: @Composable LazyItemScope.() -> Unit = {
        BottomSheetTitle(
            text = "No stored row fits these screens or this search. " +
                "Loosen them to see more of this board.",
        )
    }
}
