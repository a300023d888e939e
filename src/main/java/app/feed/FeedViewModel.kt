package app.feed

import androidx.lifecycle.ViewModel

/**
 * A feed's view model as DispatchLambda kind 13 drives it (a pull that reloads the feed). Nothing
 * builds that kind, and no screen of the app has such a feed, so nothing implements it.
 */
abstract class FeedViewModel : ViewModel() {
    abstract suspend fun reload()
}

/** Reads the feed again. */
suspend fun reloadFeed(viewModel: FeedViewModel) = viewModel.reload()
