package app.market

import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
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

/** A token link opened from the start, then a second link while the app is open. Its own class, so its own process, as the app's process-wide state asks (surefire's reuseForks). */
@RunWith(RobolectricTestRunner::class)
class TokenLinkJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    @Test
    fun aSecondTokenLinkThatTheReadDoesNotHoldSaysSoInPlaceOfTheFirstToken() {
        val token = ComposeScreen.start(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://token/ethereum/pepe")))
        token.click("Skip")
        assertTrue(token.texts().toString(), "Pepe (PEPE)" in token.texts())
        // The app is open, so the next link comes to the same screen.
        val next = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://token/ethereum/nosuchcoin"))
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(token.activity, next)
        token.idle()
        assertTrue(token.texts().toString(), token.texts().any { "no token called \"nosuchcoin\"" in it })
        assertTrue(token.texts().toString(), "Pepe (PEPE)" !in token.texts())
    }
}
