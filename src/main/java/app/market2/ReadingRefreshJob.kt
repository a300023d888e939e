package app.market2

/**
 * Reads the market again for [vm], as DelegatedCallback kind 28 launches it with the text typed
 * as [query]; the reading is the same one the Pulse screen's refresh shows.
 */
internal class ReadingRefreshJob(private val vm: MarketViewModel, private val query: String) {
    operator fun invoke() = vm.refresh()
}
