package app.main

import app.notify.PushTokenRemover

/** Startup steps in order: heartbeat, push-token removal, then the lock-state update. */
internal class StartupCoroutine(private val viewModel: AppViewModel) {
    suspend fun run() {
        // The steps run in sequence, so a throwing step skips the later ones.
        viewModel.repository.sendHeartbeat()
        PushTokenRemover.deletePushToken()
        viewModel.updateLockState()
    }
}
