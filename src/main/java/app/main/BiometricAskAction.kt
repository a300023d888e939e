/*
 * Sets isBusy to true before the unlock sheet opens, then hands the sheet a UiEventHandler built
 * from onUnlock, isBusy and onDeny.
 */
package app.main

import app.platform.UiEventHandler
import v0.Y_2
import androidx.compose.runtime.MutableState

/**
 * Marks the prompt as busy and shows the system unlock sheet.
 */
class BiometricAskAction(
    val prompt: UnlockPrompt,
    val isBusy: MutableState<Boolean>,
    val onUnlock: () -> Unit,
    val onDeny: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        isBusy.value = true
        prompt.showUnlockPrompt(
            "Unlock Corvane Lens", "Your session is sealed to this phone's lock",
            UiEventHandler(onUnlock, isBusy, onDeny)
        )
    }
}
