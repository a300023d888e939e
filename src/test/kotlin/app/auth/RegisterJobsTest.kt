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

/** Making an account from the sign-in screen of a first start, verified with the code the backend stand-in mails. */
@RunWith(RobolectricTestRunner::class)
class RegisterJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() {
        backend.start()
        KeystoreStandIn.install()
    }

    @After fun tearDown() = backend.shutdown()

    private fun signInScreen(): ComposeScreen = ComposeScreen.start(MainActivity::class.java).apply {
        click("Skip")
        click("Vault")
    }

    @Test
    fun aNewAccountIsVerifiedWithTheMailedCodeAndSignedIn() {
        val screen = signInScreen()
        screen.click("Create account")
        screen.type("Name", "Bea")
        screen.type("Email", "bea@example.com")
        screen.type("Password", "a long passphrase")
        screen.click("Create account")
        assertTrue(screen.texts().toString(), "Enter the code we sent to bea@example.com." in screen.texts())

        screen.type("Code", backend.lastCode("bea@example.com")!!)
        screen.click("Verify")
        val shown = screen.texts()
        assertTrue(shown.toString(), "Bea" in shown && "bea@example.com" in shown && "This phone" in shown)
    }
}
