package app.watch

import android.content.Intent
import android.net.Uri
import app.net.AppNetwork
import com.ixrerio.world.MainActivity
import com.ixrerio.world.data.remote.IxrerioApi
import com.ixrerio.world.data.remote.LoginRequest
import com.ixrerio.world.data.remote.dto.PrismWatchCreateRequest
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/** The watchlist signed in: a token watched from the Board reaches the backend and shows on the watch route. */
@RunWith(RobolectricTestRunner::class)
class WatchJobsTest {
    private val backend = BackendStandIn()
    private lateinit var baseUrl: String

    @Before fun setUp() {
        baseUrl = backend.start()
        KeystoreStandIn.install()
        backend.addAccount("Ada", "ada@example.com", "correct horse")
    }

    @After fun tearDown() = backend.shutdown()

    /** Runs [call] on the backend's API as Ada, signed in, with her bearer header. */
    private fun <T> asAda(call: suspend (IxrerioApi, String) -> T) = runBlocking {
        val api = AppNetwork.api(baseUrl, File.createTempFile("http", "").apply { delete() })
        call(api, "Bearer " + api.login(LoginRequest("ada@example.com", "correct horse")).nativeSession!!.accessToken)
    }

    private fun held() = asAda { api, bearer -> api.watchlist(bearer).items }

    private fun link(uri: String) = ComposeScreen.start(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).also { it.click("Skip") }

    @Test
    fun aTokenWatchedSignedInIsHeldByTheBackendListedAndItsRuleOpened() {
        val vault = link("exampleapp://vault")
        vault.type("Email", "ada@example.com")
        vault.type("Password", "correct horse")
        vault.click("Sign in")
        val board = link("exampleapp://board")
        board.click("Ether")
        board.click("Watch")
        assertTrue(board.texts().toString(), "ETH is on your watch list." in board.texts())
        assertEquals(listOf("ethereum" to "ETH"), held().map { it.chain to it.symbol })
        val watch = link("exampleapp://watch")
        watch.click("Show more about ETH")
        assertTrue(watch.texts().toString(), "Open token briefing for ETH" in watch.texts())
        // Its rule opens on the rules route, drafted for that token.
        watch.click("More")
        watch.click("View rule for ETH")
        assertTrue(watch.texts().toString(), "Name this rule" in watch.texts() && "eth" in watch.texts())
        watch.click("Back")

        // The row's removal takes the token off the list and off the backend.
        watch.click("Remove ETH")
        assertTrue(watch.texts().toString(), watch.texts().none { "ETH" in it })
        assertEquals(emptyList<Any>(), held())

        // A wallet watched from the web opens its own page from its row's "Open wallet".
        asAda { api, bearer -> api.addToWatchlist(bearer, PrismWatchCreateRequest("wallet", "ethereum", "0x88b25ebd15621261264ec8685ff73a344031f588", label = "Treasury")) }
        val wallets = link("exampleapp://watch")
        wallets.click("Show more about Treasury")
        wallets.click("More")
        wallets.click("Open wallet")
        assertTrue(wallets.texts().toString(), "PRISM VERDICT" in wallets.texts())
    }
}
