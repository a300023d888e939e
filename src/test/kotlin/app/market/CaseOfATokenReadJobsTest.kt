package app.market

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

/** A token read screens an address from its card, and that address on two chains is two cases. Its own class, so its own process, as the app's process-wide state asks (surefire's reuseForks). */
@RunWith(RobolectricTestRunner::class)
class CaseOfATokenReadJobsTest {
    private val backend = BackendStandIn()
    private val wallet = "0x88b25ebd15621261264ec8685ff73a344031f588"

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    @Test
    fun aTokenReadScreensAnAddressFromItsCardAndEachOfTwoCasesOfThatAddressOpensItself() {
        val token = ComposeScreen.start(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://token/ethereum/pepe")))
        token.click("Skip")
        token.click("Screen its contract")
        token.type("Address", wallet)
        token.click("Screen")
        assertTrue(token.texts().toString(), "PRISM VERDICT" in token.texts())
        // The same address on a second chain is a second case; each row opens its own.
        token.click("BSC")
        token.click("Screen")
        token.click("Back")
        token.click("ethereum · 0x88b2")
        assertTrue(token.texts().toString(), "Remove this case" in token.texts() && token.texts().any { "ethereum" in it.lowercase() } && token.texts().none { "bsc" in it.lowercase() })
    }
}
