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

/** A link the app is started with, on a first start: the welcome comes first, then the link's route (the entities, searched). */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val backend = BackendStandIn()

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    @Test
    fun aLinkOpensItsRouteOnceTheWelcomeIsDoneAndAnEntityThereOpensItsPage() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://entities"))
        val screen = ComposeScreen.start(MainActivity::class.java, link)
        screen.click("Skip")
        val shown = screen.texts()
        assertTrue(shown.toString(), "4 entities." in shown && "Quartz Bridge" in shown)

        // The search keeps the rows whose name, kind or slug holds it; one that matches nothing says so, kept to 80 characters.
        screen.type("Search names", "quartz")
        val found = screen.texts()
        assertTrue(found.toString(), "Quartz Bridge" in found && "Northgate Exchange" !in found)
        screen.type("Search names", "z".repeat(90))
        assertTrue(screen.texts().toString(), screen.texts().any { "\"${"z".repeat(80)}\"" in it })
        screen.type("Search names", "")

        // An entity of the list opens its page: its name in the card's accent, its addresses and disputes.
        screen.click("Northgate Exchange")
        val page = screen.texts()
        assertTrue(page.toString(), "First seen 2021-03-14" in page && "3 addresses" in page && "Dispute this name" in page)
        // Its confidence is the label detail's block: the figure, where it comes from, why it is not higher.
        assertTrue(
            page.toString(),
            "95%" in page && "Set by the source of the label. This phone never works one out." in page &&
                "Why it is not higher" in page && "Published by the exchange" in page,
        )
        // Its source and evidence are the label detail's cards: the source's title with what the kind means, its link, the evidence line.
        assertTrue(
            page.toString(),
            "Hand checked against a public source" in page && "Open the source" in page &&
                "Checked by a person against a public source and the chain before it was written down." in page &&
                "The exchange lists these wallets in its proof-of-reserves page." in page,
        )
    }
}
