package app.board

import app.dashboard.MarketAsset

/** The stored board's row callback, under the name the shared row content casts it to. */
typealias SignInRepository = BoardRowAction

/** The live board's host for its rows' watch and case actions. */
typealias ScreenHost = WatchViewModel

/** A live row's watch (kind 0) or case (any other kind) action, run on the board's [host]. */
class HostAssetAction(
    private val host: ScreenHost,
    private val asset: MarketAsset,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) host.watch(asset) else host.openCase(asset)
    }
}

/** A row's click action picked by [kind], on its [target] and [subject]: one thing with [DeferredAction]. */
fun AssetAction(kind: Int, target: Any, subject: Any): () -> Unit = DeferredAction(kind, target, subject)

/** A board asset's contract address, which the board keys it by. */
internal val MarketAsset.address: String get() = slug
