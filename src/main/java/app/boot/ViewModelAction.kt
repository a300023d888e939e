package app.boot

import app.main.AppViewModel

/**
 * The lock screen's two actions on the view model: [kind] 0 reports the session unlocked, any
 * other kind signs out.
 */
class ViewModelAction(val viewModel: AppViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.onUnlocked()
            else -> viewModel.clearSessionData()
        }
    }
}
