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
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/** Links that the app can't follow as they stand say why: an address the chain refuses, and the rules signed out. */
@RunWith(RobolectricTestRunner::class)
class RefusedLinksTest {
    private val backend = BackendStandIn()

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    @Test
    fun aWalletLinkWithARefusedAddressAndTheRulesSignedOutSayWhy() {
        val wallet = ComposeScreen.start(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://case/ethereum/0x118b4b1f")))
        wallet.click("Skip")
        assertTrue(wallet.texts().toString(), "That does not look like a ethereum address, so nothing was sent." in wallet.texts())
        assertTrue(wallet.texts().toString(), wallet.texts().none { it.startsWith("Screening the address") })

        val rules = ComposeScreen.start(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("ixrerio://rules")))
        rules.click("Skip")
        assertTrue(rules.texts().toString(), "Sign in to build alert rules. They run on the server, so they keep working with the app closed." in rules.texts())
    }
}
