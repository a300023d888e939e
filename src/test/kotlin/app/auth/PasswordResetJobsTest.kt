package app.auth

import android.content.Intent
import android.net.Uri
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

/** A password reset: the link asked for on the sign-in screen, then the app started with the link the stand-in mails. */
@RunWith(RobolectricTestRunner::class)
class PasswordResetJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() {
        backend.start()
        KeystoreStandIn.install()
        backend.addAccount("Ada", "ada@example.com", "correct horse")
    }

    @After fun tearDown() = backend.shutdown()

    private fun signInScreen(): ComposeScreen = ComposeScreen.start(MainActivity::class.java).apply {
        click("Skip")
        click("Vault")
    }

    private fun resetLink(token: String) = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://app.example/auth/reset-password?token=$token&email=ada@example.com"),
    )

    @Test
    fun theMailedLinkSetsANewPasswordToSignInWith() {
        val screen = signInScreen()
        screen.click("Forgot password?")
        assertTrue(screen.texts().toString(), "Enter your email first." in screen.texts())
        screen.type("Email", "ada@example.com")
        screen.click("Forgot password?")
        assertTrue(screen.texts().toString(), "If an account exists for that email, a reset link is on its way." in screen.texts())

        val link = ComposeScreen.start(MainActivity::class.java, resetLink(backend.lastCode("ada@example.com")!!))
        link.click("Skip")
        link.type("New password", "battery staple")
        link.type("Confirm new password", "battery staple")
        link.click("Change password")
        // The sign-in the form leads to tells that the password was set.
        assertTrue(link.texts().toString(), "Password updated. You can sign in now." in link.texts())
        link.type("Email", "ada@example.com")
        link.type("Password", "battery staple")
        link.click("Sign in")
        val shown = link.texts()
        assertTrue(shown.toString(), "Ada" in shown && "This phone" in shown)
    }

    @Test
    fun aLinkThatIsNoLongerValidIsTold() {
        val link = ComposeScreen.start(MainActivity::class.java, resetLink("0123456789abcdef"))
        link.click("Skip")
        link.type("New password", "battery staple")
        link.type("Confirm new password", "battery staple")
        link.click("Change password")
        assertTrue(link.texts().toString(), "This reset link is no longer valid. Ask for a new one." in link.texts())
    }
}
