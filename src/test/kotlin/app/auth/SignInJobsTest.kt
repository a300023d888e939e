package app.auth

import com.ixrerio.world.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
    fun aWrongPasswordIsToldThenTheRightOneOpensTheVaultAndSigningOutLeavesIt() {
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
    }
}
