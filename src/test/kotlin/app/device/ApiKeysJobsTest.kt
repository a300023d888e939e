package app.device

import app.auth.signIn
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
import testing.clickInWindow

/** The Vault's API keys: the account's keys listed, and one revoked after the confirmation. */
@RunWith(RobolectricTestRunner::class)
class ApiKeysJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() {
        backend.start()
        KeystoreStandIn.install()
        backend.addAccount("Ada", "ada@example.com", "correct horse")
        backend.issueApiKey("ada@example.com", "Research bot")
    }

    @After fun tearDown() = backend.shutdown()

    @Test
    fun aKeyIsListedAndRevokedOnceConfirmed() {
        val screen = ComposeScreen.start(MainActivity::class.java).signIn("ada@example.com", "correct horse")
        val before = screen.texts()
        assertTrue(before.toString(), "1 of 2" in before && "Research bot" in before && "Revoke" in before)

        screen.click("Revoke")
        screen.clickInWindow("Revoke")
        val after = screen.texts()
        assertTrue(after.toString(), "That key was revoked." in after && "0 of 2" in after && "Research bot" !in after)
    }
}
