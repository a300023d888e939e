package app.rules

import android.content.Intent
import android.net.Uri
import app.net.AppNetwork
import com.ixrerio.world.MainActivity
import com.ixrerio.world.data.remote.LoginRequest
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
import testing.clickInWindow

/** Alert rules from the start: built on the rules route (a threshold raised), created on the backend, paused and deleted. */
@RunWith(RobolectricTestRunner::class)
class RuleJobsTest {
    private val backend = BackendStandIn()
    private lateinit var baseUrl: String

    @Before fun setUp() {
        baseUrl = backend.start()
        KeystoreStandIn.install()
        backend.addAccount("Ada", "ada@example.com", "correct horse")
    }

    @After fun tearDown() = backend.shutdown()

    private fun rulesHeld() = runBlocking {
        val api = AppNetwork.api(baseUrl, File.createTempFile("http", "").apply { delete() })
        val token = api.login(LoginRequest("ada@example.com", "correct horse")).nativeSession!!.accessToken
        api.alertRules("Bearer $token").rules
    }

    @Test
    fun aRuleBuiltWithAtMostFourConditionsIsCreatedPausedAndDeleted() {
        val vault = ComposeScreen.start(MainActivity::class.java)
        vault.click("Skip")
        vault.click("Vault")
        vault.type("Email", "ada@example.com")
        vault.type("Password", "correct horse")
        vault.click("Sign in")
        val screen = ComposeScreen.start(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("ixrerio://rules")))
        screen.click("Skip")
        // A draft with no token is refused.
        screen.click("Save rule")
        assertTrue(screen.texts().toString(), "Add a target and a condition" in screen.texts() && rulesHeld().isEmpty())
        screen.type("Token address", "0x1111111111111111111111111111111111111111")
        screen.type("Name this rule", "Ether moves")
        // Raising the first threshold from its default of 10 rewrites the field's text to the new value.
        screen.click("Raise the price moves by")
        assertTrue(screen.texts().toString(), screen.texts().any { it == "11" || it.startsWith("11 ") })
        // The draft starts with one condition; of four more asked for, the fourth is refused.
        for (spec in listOf("Volume runs", "Risk reaches", "Price rises", "Prism score")) {
            screen.click("Add a condition")
            screen.clickInWindow(spec)
        }
        screen.click("Save rule")
        assertTrue(screen.texts().toString(), "Ether moves" in screen.texts() && screen.texts().any { "1 of 3 rules." in it })
        val created = rulesHeld().single()
        assertEquals(listOf("price-move", "volume-spike", "risk-level", "price-above"), created.conditions.map { it.type })
        assertEquals(11.0, created.conditions.first().value)
        screen.click("Pause")
        assertEquals("paused", rulesHeld().single().status)
        screen.click("Delete")
        screen.clickInWindow("Delete for good")
        assertTrue(screen.texts().toString(), screen.texts().any { "0 of 3 rules." in it } && "Ether moves" !in screen.texts())
        assertEquals(0, rulesHeld().size)
    }
}
