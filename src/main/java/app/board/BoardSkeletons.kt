package app.board

/** The skeleton rows shown while the live board loads. */
object ScreeningController {
    val loadingBoard get() = BoardStateContent.SkeletonBoard
}

/** The skeleton rows shown while a stored board loads. */
object StoredBoardContent {
    val loading get() = BoardStateContent.SkeletonLoading
}
