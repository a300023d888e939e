package app.ui

import app.dashboard.WalletEntry
import app.pages.PageViewModel
import app.pages.markAllRead

/**
 * The click handlers of the main screen's parts, by kind: 6 picks [second] through the callback
 * in [first]; 13 plays a press on the sink in [first] and marks every event of the view model in
 * [second] read; 14 asks the callback in [first] for an alert rule on the wallet in [second].
 */
class ClickHandler(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            6 -> (first as (Any?) -> Unit)(second)
            13 -> {
                (first as Haptics).perform(HapticType.Press)
                (second as PageViewModel).markAllRead()
            }
            14 -> {
                val wallet = second as WalletEntry
                (first as (String, String) -> Unit)(wallet.chain, wallet.address)
            }
        }
    }
}
