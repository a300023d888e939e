package app.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The unlock screen under the name its callers use (LockScreen's body, and ScreenActionLambda in compiled form):
 * [UnlockScreen], a null [modifier] standing for its default.
 */
object UnlockScreens {
    /** The unlock content's widest width, in dp, as compiled-form code reads it (UnlockPrismPrompt). */
    @JvmField
    val MaxContentWidth: Float = app.main.MaxContentWidth.value

    @JvmStatic
    @Composable
    fun UnlockScreen(onUnlocked: () -> Unit, onSignOut: () -> Unit, modifier: Modifier?) =
        app.main.UnlockScreen(onUnlocked, onSignOut, modifier ?: Modifier)
}

/** The system unlock sheet as BiometricAskAction names it: the biometric prompt manager (`showUnlockPrompt`). */
typealias UnlockPrompt = BiometricPromptManager
