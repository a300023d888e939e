package app.main

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** How this phone can open a key sealed to its lock. */
enum class UnlockMethod {
    /** No secure screen lock is set, so the key cannot open. */
    NoLock,

    /** Only the PIN, pattern or password, through the confirm-credential screen. */
    CredentialOnly,

    /** A strong biometric or the screen lock, in one system prompt (Android 11 and later). */
    StrongOrCredential,

    /** A strong biometric first; its "Use screen lock" button leads to the confirm-credential screen. */
    StrongThenCredential;

    companion object {
        /** The first match wins, so a phone with no secure lock is NoLock whatever else it has. */
        fun of(context: Context): UnlockMethod {
            val strong = BiometricManager.from(context)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
            val secure = context.getSystemService(KeyguardManager::class.java)?.isDeviceSecure == true
            return when {
                !secure -> NoLock
                Build.VERSION.SDK_INT >= 30 -> StrongOrCredential
                strong -> StrongThenCredential
                else -> CredentialOnly
            }
        }
    }
}

/**
 * The phone's confirm-credential screen: [launcher] starts its intent, and the result goes to
 * [pendingResult] as null when the lock was confirmed, "cancelled" otherwise.
 */
open class CredentialPrompt {
    var launcher: ((Intent) -> Unit)? = null
    var pendingResult: ((Any?) -> Any?)? = null

    /** [pendingResult], under the name the result handler ([EffectHandler]) uses. */
    var callback: ((Any?) -> Any?)?
        get() = pendingResult
        set(value) {
            pendingResult = value
        }

    fun onCredentialResult(result: ActivityResult) {
        EffectHandler(this, 1).invoke(result)
    }
}

/** The confirm-credential prompt, as its result handler names it. */
typealias PendingRequest = CredentialPrompt

/**
 * Asks for the phone's lock through the system prompt. The result is null when the user passed
 * it, "cancelled" when they backed out, or a message that says why it failed.
 */
class BiometricPromptManager(
    val activity: FragmentActivity,
    val credentials: CredentialPrompt,
) {
    private var prompt: BiometricPrompt? = null

    /** [showUnlockPrompt] with the result going to [onResult], the sign-in's unlock step (ActionDispatcher2 kind 8). */
    @Suppress("UNCHECKED_CAST")
    fun showUnlockPrompt(title: String, subtitle: String, onResult: app.store.ActionDispatcher2) =
        showUnlockPrompt(title, subtitle, onResult as (String?) -> Unit)

    /** Told each result after the prompt's own handler: the unlock state that waits for it. */
    var answered: ((String?) -> Unit)? = null

    fun showUnlockPrompt(title: String, subtitle: String, onAnswer: (String?) -> Any?) {
        val onResult = { result: String? -> onAnswer(result); answered?.invoke(result); Unit }
        val keyguard = activity.getSystemService(KeyguardManager::class.java)
        // "use-screen-lock" opens the confirm-credential screen; any other message is passed on.
        val handler = NavGraphLambda(credentials, keyguard, title, subtitle, onResult, 1)
        when (UnlockMethod.of(activity)) {
            UnlockMethod.NoLock ->
                onResult("This phone has no screen lock, so the key cannot open. Set one in Settings, or sign out.")
            UnlockMethod.CredentialOnly -> handler("use-screen-lock")
            UnlockMethod.StrongOrCredential -> authenticate(
                BiometricPrompt.PromptInfo.Builder()
                    .setTitle(title)
                    .setSubtitle(subtitle)
                    .setAllowedAuthenticators(
                        BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL,
                    )
                    .build(),
                onResult,
                handler,
            )
            UnlockMethod.StrongThenCredential -> authenticate(
                BiometricPrompt.PromptInfo.Builder()
                    .setTitle(title)
                    .setSubtitle(subtitle)
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                    .setNegativeButtonText("Use screen lock")
                    .build(),
                onResult,
                handler,
            )
        }
    }

    fun cancel() {
        prompt?.cancelAuthentication()
        prompt = null
    }

    private fun authenticate(info: BiometricPrompt.PromptInfo, onResult: (String?) -> Unit, handler: (Any?) -> Any?) {
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                onResult(null)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                when (errorCode) {
                    BiometricPrompt.ERROR_NEGATIVE_BUTTON -> handler("use-screen-lock")
                    BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_CANCELED -> handler("cancelled")
                    else -> handler(errString.toString())
                }
            }
        }
        prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback).also {
            it.authenticate(info)
        }
    }
}

/** The unlock screen's state: it asks for the phone's lock and reports how that went. */
class UnlockStateHolder(val context: Context) : CredentialPrompt() {
    private var manager: BiometricPromptManager? = null

    private var asked = false

    /**
     * Null once the lock was passed; otherwise "cancelled" or why it failed. The first ask (on entry) runs
     * the prompt's coroutine body, UnlockPrismPrompt; a later one (the Unlock button) BiometricAskAction.
     */
    suspend fun unlock(): String? {
        val activity = context.findActivity() as FragmentActivity
        val prompts = BiometricPromptManager(activity, this)
        manager = prompts
        return suspendCancellableCoroutine { continuation ->
            val shown = mutableStateOf(false)
            val error = mutableStateOf<String?>(null)
            val onUnlock = { if (continuation.isActive) continuation.resume(null) }
            prompts.answered = { message -> if (message != null && continuation.isActive) continuation.resume(message) }
            continuation.invokeOnCancellation { prompts.cancel() }
            if (asked) BiometricAskAction(prompts, shown, onUnlock, error).invoke()
            else UnlockPrismPrompt(prompts, shown, onUnlock, error, null).invoke(null, null)
            asked = true
        }
    }

    /** Stops a prompt that is still open. */
    fun cancel() {
        manager?.cancel()
        manager = null
        pendingResult = null
    }
}

/** A prompt manager for the current activity, its confirm-credential screen wired to a launcher. */
@Composable
fun rememberBiometricPromptManager(): BiometricPromptManager {
    val context = LocalContext.current
    val credentials = remember { CredentialPrompt() }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        credentials.onCredentialResult(result)
    }
    credentials.launcher = { intent: Intent -> launcher.launch(intent) }
    // A result still awaited when the prompt leaves the screen goes nowhere.
    @Suppress("UNCHECKED_CAST")
    DisposableEffect(credentials, effect = EffectHandler(credentials, 0) as DisposableEffectScope.() -> DisposableEffectResult)
    return remember(context) { BiometricPromptManager(context.findActivity() as FragmentActivity, credentials) }
}

/** What the unlock screen does on entry: no field keeps focus, and the soft keyboard is closed. */
@Composable
fun UnlockScreenEffects() {
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    LaunchedEffect(Unit) {
        focusManager.clearFocus()
        keyboard?.hide()
    }
}

private fun Context.findActivity(): Activity {
    var current: Context = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    error("No activity for $this")
}
