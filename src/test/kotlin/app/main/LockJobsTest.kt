package app.main

import android.app.KeyguardManager
import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import androidx.test.core.app.ApplicationProvider
import com.ixrerio.world.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/**
 * On a phone with a screen lock and a fingerprint, the session is sealed under the lock and the app waits behind
 * the lock screen: "Sign out" leaves it signed out; the system prompt (Robolectric's framework BiometricPrompt,
 * behind androidx.biometric) opens it once passed, and a cancelled prompt keeps it locked until "Unlock" asks again.
 */
@RunWith(RobolectricTestRunner::class)
class LockJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() {
        backend.start()
        KeystoreStandIn.install()
        backend.addAccount("Ada", "ada@example.com", "correct horse")
        val keyguard = ApplicationProvider.getApplicationContext<Context>().getSystemService(KeyguardManager::class.java)
        shadowOf(keyguard).setIsDeviceSecure(true)
    }

    @After fun tearDown() = backend.shutdown()

    @Test
    fun aSessionSealedUnderTheScreenLockShowsTheLockThatSignsOutOrUnlocksThroughThePrompt() {
        val screen = ComposeScreen.start(MainActivity::class.java)
        screen.click("Skip")
        screen.click("Vault")
        signIn(screen)
        val locked = screen.texts()
        assertTrue(locked.toString(), "Unlock" in locked && "Your fingerprint or face opens it, and so does your screen lock." in locked)
        assertTrue(locked.toString(), "Vault" !in locked)

        screen.click("Sign out")
        val shown = screen.texts()
        assertTrue(shown.toString(), "Sign in" in shown && "Unlock" !in shown)

        signIn(screen)
        // The ask on entry is the prompt's coroutine body (UnlockPrismPrompt); the Unlock button's is BiometricAskAction.
        val onEntry = ShadowBiometricPrompt.getCurrentPrompt()?.title.toString()
        assertEquals("Unlock Example App", onEntry)
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
        val cancelled = screen.texts()
        assertTrue(cancelled.toString(), "Unlock" in cancelled && "Signed-in devices" !in cancelled)
        screen.click("Unlock")
        val asked = ShadowBiometricPrompt.getCurrentPrompt()?.title.toString()
        assertTrue(asked, asked.startsWith("Unlock ") && asked != onEntry)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        val opened = screen.texts()
        assertTrue(opened.toString(), "Signed-in devices" in opened && "Unlock" !in opened)
    }

    private fun signIn(screen: ComposeScreen) {
        screen.type("Email", "ada@example.com")
        screen.type("Password", "correct horse")
        screen.click("Sign in")
    }
}
