/*
 * Applies one of two actions to a stored board row. Kind 0 shows the row by chain, slug and
 * symbol. Every other kind launches forgetStored in the view model's scope, so invoke does not
 * wait for it.
 */
package app.board

import androidx.lifecycle.viewModelScope
import app.rewind.StoredBoardRow
import kotlinx.coroutines.launch

class BoardRowAction(
    private val viewModel: WatchViewModel,
    private val kind: Int,
) : (StoredBoardRow) -> Unit {

    override fun invoke(row: StoredBoardRow) {
        when (kind) {
            0 -> {
                val symbol = row.symbol
                val chain = row.chain
                viewModel.showStored(chain, row.slug, symbol)
            }
            else -> {
                val chain = row.chain
                val slug = row.slug
                viewModel.viewModelScope.launch { viewModel.forgetStored(chain, slug) }
            }
        }
    }
}
