package app.board

import androidx.lifecycle.viewModelScope
import app.dashboard.MarketAsset
import kotlinx.coroutines.launch

// A matched store asset and the two things the screen can do with it:
// kind 0 adds it as a watched row, any other kind starts a background
// job for its chain and slug.
class AssetAction(
    private val store: WatchViewModel,
    private val asset: MarketAsset,
    private val kind: Int,
) : (() -> Unit) {

    override fun invoke() {
        when (kind) {
            0 -> store.addWatch(asset.chain, asset.slug, asset.symbol)
            else -> {
                val chain = asset.chain
                val slug = asset.slug
                // The upsert runs in the view model's scope, so it ends when that view model is
                // cleared.
                store.viewModelScope.launch {
                    // The slug is passed as the contract address on the asset's chain.
                    store.tokens.upsertByContract(
                        address = slug,
                        network = chain,
                    )
                }
            }
        }
    }
}
