package app.main

import android.content.Intent
import android.net.Uri
import com.ixrerio.world.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/**
 * A token link by contract address reads the token, and the links the app sends itself (the widget's
 * token, the notifier's events, watch sync's case, the digest's Pulse) open the routes they name.
 */
@RunWith(RobolectricTestRunner::class)
class OwnLinksTest {
    private val backend = BackendStandIn()

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    @Test
    fun aTokenLinkByAddressReadsTheTokenAndTheAppsOwnLinksOpenTheirRoutes() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://token/solana/wtEeR4VMndfPhu6sLe7XtAcebASSUXiMnscWB5HbRTw5"))
        val screen = ComposeScreen.start(MainActivity::class.java, link)
        screen.click("Skip")
        // The address names Jupiter in the stand-in's market file; the page reads it as it reads "jup".
        screen.waitFor("Jupiter (JUP)")

        screen.open("acme://token/ethereum/pepe")
        screen.waitFor("Pepe (PEPE)")
        screen.open("norvex://events")
        screen.waitFor("Nothing raised yet")
        screen.open("ixrerio://case/ethereum/0x88b25ebd15621261264ec8685ff73a344031f588")
        screen.waitFor("Holds PEPE.")
        assertTrue(screen.texts().toString(), "0x88b25ebd15621261264ec8685ff73a344031f588" in screen.texts())
        screen.open("ixrerio://pulse")
        screen.waitFor("Biggest moves")
    }

    private fun ComposeScreen.open(uri: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, intent))
        idle()
    }
}
