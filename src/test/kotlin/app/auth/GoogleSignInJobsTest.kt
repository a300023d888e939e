package app.auth

import com.ixrerio.world.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn
import stubs.google.GoogleCredentialStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/** Continue with Google on the Vault's sign-in: the account picked on the phone signs in and the Vault shows it. */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() { backend.start(); KeystoreStandIn.install(); GoogleCredentialStandIn.install("grace@example.com") }
    @After fun tearDown() { GoogleCredentialStandIn.uninstall(); backend.shutdown() }

    @Test
    fun continueWithGoogleSignsInThePickedAccount() {
        val screen = ComposeScreen.start(MainActivity::class.java)
        screen.click("Skip")
        screen.click("Vault")
        screen.click("Continue with Google")
        val shown = screen.texts()
        assertTrue(shown.toString(), "grace@example.com" in shown && "Sign out" in shown)
    }
}
