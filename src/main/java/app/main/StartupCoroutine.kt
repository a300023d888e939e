package app.main

import app.notify.PushTokenRemover
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Startup steps in order: heartbeat, push-token removal, then the lock-state update. */
internal class StartupCoroutine(private val viewModel: AppViewModel) {
    suspend fun run() {
        // The steps run in sequence, so a throwing step skips the later ones.
        viewModel.repository.sendHeartbeat()
        PushTokenRemover.deletePushToken()
        // A session sealed with the device key moves behind the screen lock once the phone has one.
        @Suppress("UNCHECKED_CAST")
        withContext(viewModel.repository.io, DeviceLockCheck(viewModel, null) as suspend CoroutineScope.() -> Any?)
        viewModel.updateLockState()
    }
}
