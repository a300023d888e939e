package app.main

import android.content.Intent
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

/** Text with an address shared from another app, on a first start: the welcome comes first, then the wallet's read. */
@RunWith(RobolectricTestRunner::class)
class ShareInJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    @Test
    fun sharedTextOpensItsWalletOnceTheWelcomeIsDone() {
        val wallet = "0x88b25ebd15621261264ec8685ff73a344031f588"
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Who is $wallet?")
        val screen = ComposeScreen.start(MainActivity::class.java, share)
        screen.click("Skip")
        screen.waitFor("No flag in 1 checks.")
        val shown = screen.texts()
        assertTrue(shown.toString(), "Ethereum" in shown && wallet in shown)
    }
}
