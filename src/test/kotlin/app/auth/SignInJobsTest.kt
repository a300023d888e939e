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

    private fun signIn(password: String): List<String> = signedIn(password).texts()

    private fun signedIn(password: String): ComposeScreen {
        val screen = ComposeScreen.start(MainActivity::class.java)
        screen.click("Skip")
        screen.click("Vault")
        screen.type("Email", "ada@example.com")
        screen.type("Password", password)
        screen.click("Sign in")
        return screen
    }

    @Test
    fun signingInOpensTheVaultWithTheAccountAndThisDevice() {
        val shown = signIn("correct horse")
        assertTrue(shown.toString(), "Ada" in shown && "ada@example.com" in shown && "This phone" in shown)
    }

    @Test
    fun aWrongPasswordIsToldAndStaysSignedOut() {
        val shown = signIn("wrong horse")
        assertTrue(shown.toString(), "That email and password don't match an account." in shown && "NOT SIGNED IN" in shown)
    }

    @Test
    fun signingOutForgetsTheAccountAndOffersTheSignInAgain() {
        val screen = signedIn("correct horse")
        screen.click("Sign out")
        val shown = screen.texts()
        assertTrue(shown.toString(), "Sign in" in shown && "Ada" !in shown && "Sign out" !in shown)
    }
}
