package app.auth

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

/** Signing in from the Vault tab, as the app starts, against an account the backend stand-in holds. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() {
        backend.start()
        KeystoreStandIn.install()
        backend.addAccount("Ada", "ada@example.com", "correct horse")
    }

    @After fun tearDown() = backend.shutdown()

    @Test
    fun aWrongPasswordIsToldThenTheRightOneOpensTheVaultSigningOutLeavesItAndALockedSignInIsCancelled() {
        val screen = ComposeScreen.start(MainActivity::class.java)
        screen.click("Skip")
        screen.click("Vault")
        screen.type("Email", "ada@example.com")
        screen.type("Password", "wrong horse")
        screen.click("Sign in")
        val refused = screen.texts()
        assertTrue(refused.toString(), "That email and password don't match an account." in refused && "NOT SIGNED IN" in refused)

        screen.type("Password", "correct horse")
        screen.click("Sign in")
        val shown = screen.texts()
        assertTrue(shown.toString(), "Ada" in shown && "ada@example.com" in shown && "This phone" in shown)

        screen.click("Sign out")
        val out = screen.texts()
        assertTrue(out.toString(), "Sign in" in out && "Ada" !in out && "Sign out" !in out)

        // On a locked phone the session waits for an unlock; cancelling it goes back to the form.
        shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        KeystoreStandIn.unlocked = false
        screen.type("Password", "correct horse")
        screen.click("Sign in")
        screen.click("Cancel")
        val cancelled = screen.texts()
        assertTrue(cancelled.toString(), "Sign-in cancelled. Nothing was saved on this phone." in cancelled && "Sign in" in cancelled && "Ada" !in cancelled)
    }
}
