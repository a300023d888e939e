package app.auth

import android.app.KeyguardManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.ixrerio.world.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/** Signing in while the session's key waits for the screen lock: the phone's unlock prompt is asked for (UnlockPromptAction). */
@RunWith(RobolectricTestRunner::class)
class UnlockJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() {
        backend.start()
        KeystoreStandIn.install()
        backend.addAccount("Ada", "ada@example.com", "correct horse")
    }

    @After fun tearDown() {
        KeystoreStandIn.reset()
        backend.shutdown()
    }

    @Test
    fun aKeyThatNeedsTheLockAsksForTheScreenLock() {
        KeystoreStandIn.unlocked = false
        shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val screen = ComposeScreen.start(MainActivity::class.java)
        screen.click("Skip")
        screen.click("Vault")
        screen.type("Email", "ada@example.com")
        screen.type("Password", "correct horse")
        screen.click("Sign in")
        screen.waitFor("Unlock")
        // The sign-in waits for the lock, and the phone's prompt was asked for.
        val prompt = (screen.activity as FragmentActivity).supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment")
        assertTrue(screen.texts().toString(), prompt != null)
    }
}
