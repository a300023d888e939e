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

/** Signing in to an account with a second step: the mailed code, and a wrong one. */
@RunWith(RobolectricTestRunner::class)
class TwoStepCodeJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() {
        backend.start()
        KeystoreStandIn.install()
        backend.addAccount("Mo", "mo@example.com", "correct horse", mfa = true)
    }

    @After fun tearDown() = backend.shutdown()

    private fun signInScreen(): ComposeScreen = ComposeScreen.start(MainActivity::class.java).apply {
        click("Skip")
        click("Vault")
    }

    @Test
    fun theTwoStepCodeIsAskedAndAWrongOneIsTold() {
        val screen = signInScreen()
        screen.type("Email", "mo@example.com")
        screen.type("Password", "correct horse")
        screen.click("Sign in")
        screen.type("Code", "000000")
        screen.click("Verify")
        assertTrue(screen.texts().toString(), "That code is not right." in screen.texts())

        screen.type("Code", backend.lastCode("mo@example.com")!!)
        screen.click("Verify")
        val shown = screen.texts()
        assertTrue(shown.toString(), "Mo" in shown && "mo@example.com" in shown && "This phone" in shown)
    }
}
