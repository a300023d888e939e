/*
 * Turns a captured callback or holder and a captured item into a no-argument click handler, so
 * each list entry can carry a ready action. invoke casts both captured values to the types its
 * kind expects, and a mismatch throws ClassCastException at click time.
 */
package app.board

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.domain.model.Alert
import app.domain.model.AssetRow
import app.dashboard.MarketAsset
import app.domain.model.Option
import app.domain.model.Position
import app.domain.model.Tag
import app.dashboard.WatchEntry
import app.menu.MenuItem
import app.rewind.StoredBoardRow
import app.dalvitia.WatchListViewModel
import kotlinx.coroutines.launch

/**
 * Runs one of several click actions, chosen by [kind], on the captured
 * [target] and [subject].
 */
@Suppress("UNCHECKED_CAST")
class DeferredAction(
    private val kind: Int,
    private val target: Any,
    private val subject: Any,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val asset = subject as MarketAsset
                val chain = asset.chain
                (target as (String, String) -> Unit)(chain, asset.address)
            }
            1 -> {
                val row = subject as StoredBoardRow
                val chain = row.chain
                (target as (String, String) -> Unit)(chain, row.slug)
            }
            // Kinds 2 and 3 both pass the row to a BoardRowAction; which effect follows is decided
            // by that action's own kind.
            2 -> (target as BoardRowAction)(subject as StoredBoardRow)
            3 -> (target as BoardRowAction)(subject as StoredBoardRow)
            4 -> {
                val asset = (subject as AssetRow).asset
                val chain = asset.chain
                (target as (String, String) -> Unit)(chain, asset.address)
            }
            5 -> {
                val asset = (subject as AssetRow).asset
                (target as (MarketAsset) -> Unit)(asset)
            }
            6 -> {
                val asset = (subject as AssetRow).asset
                (target as (MarketAsset) -> Unit)(asset)
            }
            7 -> {
                val id = (subject as Tag).id
                (target as (String) -> Unit)(id)
            }
            8 -> {
                val id = (subject as MenuItem).id
                (target as (String) -> Unit)(id)
            }
            9 -> {
                val position = subject as Position
                val chain = position.chain
                (target as (String, String) -> Unit)(chain, position.address)
            }
            10 -> (target as (Alert) -> Unit)(subject as Alert)
            // Here the roles swap: subject is the state being written, and target is the option
            // stored into it.
            11 -> (subject as MutableState<Option>).value = target as Option
            12 -> {
                val entry = subject as WatchEntry
                val chain = entry.chain
                // isWallet is true only when entry.kind equals exactly "wallet"; any other text,
                // including one that differs only in case, passes false.
                val isWallet = entry.kind == "wallet"
                (target as (String, String, Boolean) -> Unit)(chain, entry.slug, isWallet)
            }
            else -> {
                val viewModel = target as WatchListViewModel
                val entry = subject as WatchEntry
                viewModel.viewModelScope.launch { viewModel.remove(entry) }
            }
        }
    }
}
