package app.main

import app.preferences.KeyState
import app.preferences.LockMode
import kotlin.jvm.internal.Ref

private class UnlockStateLoader(
    private val stateHolder: Ref.ObjectRef<KeyState>,
    private val viewModel: AppViewModel,
) {
    /** Builds the lock status from the loaded key state and the stored lock settings. */
    suspend fun load(): LockStatus {
        val repository = viewModel.repository
        // The second value is true only when the stored lock mode is DeviceLock. The third is the
        // stored enabled flag as read.
        return LockStatus(
            stateHolder.element,
            repository.settings.lockMode.current() == LockMode.DeviceLock,
            repository.settings.lockMode.enabled.current(),
        )
    }
}
