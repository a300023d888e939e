package app.main

import android.app.KeyguardManager
import android.content.Context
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

/** On a phone with a screen lock, the session is sealed under it and the app waits behind the lock screen. */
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
    fun aSessionSealedUnderTheScreenLockShowsTheLockAndSigningOutThereLeavesIt() {
        val screen = ComposeScreen.start(MainActivity::class.java)
        screen.click("Skip")
        screen.click("Vault")
        screen.type("Email", "ada@example.com")
        screen.type("Password", "correct horse")
        screen.click("Sign in")
        val locked = screen.texts()
        assertTrue(locked.toString(), "Unlock" in locked && "Your fingerprint or face opens it, and so does your screen lock." in locked)
        assertTrue(locked.toString(), "Vault" !in locked)

        screen.click("Sign out")
        val shown = screen.texts()
        assertTrue(shown.toString(), "Sign in" in shown && "Unlock" !in shown)
    }
}
