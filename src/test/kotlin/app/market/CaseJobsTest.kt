package app.market

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.test.core.app.ApplicationProvider
import com.ixrerio.world.MainActivity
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
import testing.clickInWindow

/** The Case tab from the start: an address pasted and screened against the backend becomes a case file (and a launcher shortcut) with notes and a star, until removed. */
@RunWith(RobolectricTestRunner::class)
class CaseJobsTest {
    private val backend = BackendStandIn()
    private val wallet = "0x88b25ebd15621261264ec8685ff73a344031f588"

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    private fun screenWallet(): ComposeScreen {
        val screen = ComposeScreen.start(MainActivity::class.java)
        screen.click("Skip")
        screen.click("Case")
        // The address comes from the clipboard, as copied in another app.
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("note", "Who is $wallet?"))
        screen.click("Paste")
        screen.click("Screen")
        return screen
    }

    private fun shortcuts() = ShortcutManagerCompat.getDynamicShortcuts(ApplicationProvider.getApplicationContext())

    @Test
    fun aReadGoesBackToTheFormAndScreeningAnAddressKeepsItAsACaseThatKeepsItsNotesAndStarAndIsRemoved() {
        // A token's read goes back to the empty lookup form.
        val token = ComposeScreen.start(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://token/ethereum/pepe")))
        token.click("Skip")
        assertTrue(token.texts().toString(), "Pepe (PEPE)" in token.texts())
        // Its evidence lines are listed, each after its mark (ChoiceRow), and what to check next closes them (SectionItem).
        assertTrue(token.texts().toString(), token.texts().any { it.startsWith("Liquidity ") && it.endsWith(" pools.") })
        assertTrue(token.texts().toString(), token.texts().any { "next hourly reading" in it })
        token.click("Back")
        assertTrue(token.texts().toString(), "Paste" in token.texts() && "Pepe (PEPE)" !in token.texts())
        // With no case saved yet, the lookup offers to paste an address (EmptyCases).
        assertTrue(token.texts().toString(), "No cases yet" in token.texts() && "Paste an address" in token.texts())

        val screen = screenWallet()
        val shown = screen.texts()
        assertTrue(shown.toString(), "PRISM VERDICT" in shown && "Holds PEPE. [Stand-in wallet balances]" in shown)
        assertTrue(shown.toString(), "1 on this phone" in shown)
        // The case is offered as a launcher shortcut that opens it.
        assertEquals(listOf("exampleapp://case/"), shortcuts().map { it.intent.dataString!!.substringBeforeLast('/') + "/" })

        // Offline, screening again falls back to the screening saved with the case.
        backend.shutdown()
        screen.click("Screen")
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("The providers did not answer. This is the screening saved with your case") })

        screen.click("ethereum · 0x88b2")
        assertTrue(screen.texts().toString(), "Remove this case" in screen.texts())
        screen.type("What did you find?", "Cold storage of an exchange")
        screen.click("Add note")
        assertTrue(screen.texts().toString(), screen.texts().any { "Cold storage of an exchange" in it })

        screen.click("Star")
        assertTrue(screen.texts().toString(), "Starred" in screen.texts())
        val link = shortcuts().single().intent.dataString!!
        screen.click("Remove this case")
        screen.clickInWindow("Remove")
        assertTrue(screen.texts().toString(), "PRISM VERDICT" in screen.texts() && "1 on this phone" !in screen.texts())
        assertEquals(emptyList<Any>(), shortcuts())

        // Its link, once the case is removed, says the case is gone, with the way to the list (CaseDetailContent).
        val gone = ComposeScreen.start(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        if ("Skip" in gone.texts()) gone.click("Skip")
        gone.waitFor("That case is no longer on this device.")
        assertTrue(gone.texts().toString(), "Open the cases" in gone.texts())
    }
}
