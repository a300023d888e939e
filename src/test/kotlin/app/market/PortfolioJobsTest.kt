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

/** The portfolio link: a wallet's holdings priced from the market file, an unpriced token left out of the total. */
@RunWith(RobolectricTestRunner::class)
class PortfolioJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    @Test
    fun aWalletsHoldingsAreReadAndTotalledWithoutTheUnpricedToken() {
        val screen = ComposeScreen.start(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://portfolio")))
        screen.click("Skip")
        screen.type("Public address", "0x88b25ebd15621261264ec8685ff73a344031f588")
        screen.click("Read it")
        val shown = screen.texts()
        assertTrue(shown.toString(), "$67,166" in shown && "4 priced, 1 with no price Prism can vouch for." in shown && "63.0% of value" in shown)
        assertTrue(shown.toString(), "Prism holds no market reading for this contract. Not counted in the total." in shown)
        // Each row names the wallet's chain before the amount.
        assertTrue(shown.toString(), shown.any { it.startsWith("ethereum \u00b7 ") })
        // The risk flags on one card, one a line; the caveat last, as the source words it.
        assertTrue(shown.toString(), shown.any { it.lines().contains("1 holdings have no price.") })
        assertTrue(shown.toString(), "Balances from the stand-in wallet list, prices from the market file." in shown)
        // The read card's Watch keeps the wallet watched.
        screen.click("Watch")
        assertTrue(screen.texts().toString(), "0x88b2\u2026f588 is watched." in screen.texts())
    }
}
