package app.main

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

/** A session kept on the phone: signed in once, the next start reads it back. */
@RunWith(RobolectricTestRunner::class)
class SessionRestoreTest {
    private val backend = BackendStandIn()

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    /** The stored session is read back at the next start (AppViewModel's session reads, SessionRefreshJob). */
    @Test
    fun aSignedInAccountIsReadBackOnTheNextStart() {
        backend.addAccount("Ada", "ada@example.com", "correct horse")
        ComposeScreen.start(MainActivity::class.java).signIn("ada@example.com", "correct horse")
        val again = ComposeScreen.start(MainActivity::class.java)
        again.click("Skip")
        again.click("Vault")
        val vault = again.texts()
        assertTrue(vault.toString(), "Signed-in devices" in vault && "Sign in" !in vault)
    }
}
