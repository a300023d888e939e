package app.device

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

/** The Vault's account jobs from the start, signed in to an account the backend stand-in holds. */
@RunWith(RobolectricTestRunner::class)
class VaultJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() {
        backend.start()
        KeystoreStandIn.install()
        backend.addAccount("Ada", "ada@example.com", "correct horse")
    }

    @After fun tearDown() = backend.shutdown()

    private fun vault(): ComposeScreen {
        val screen = ComposeScreen.start(MainActivity::class.java)
        screen.click("Skip")
        screen.click("Vault")
        screen.type("Email", "ada@example.com")
        screen.type("Password", "correct horse")
        screen.click("Sign in")
        return screen
    }

    @Test
    fun deletionIsRequestedOnlyOnceTheKeywordIsTyped() {
        val screen = vault()
        screen.click("Delete data")
        screen.type("Type DELETE to confirm", "delete")
        assertTrue(runCatching { screen.click("Send deletion request") }.exceptionOrNull()?.message.orEmpty().endsWith("is disabled"))

        // With nothing chosen the confirm step only asks for a choice.
        screen.click("Account and sign-in")
        screen.type("Type DELETE to confirm", "DELETE")
        screen.click("Send deletion request")
        assertTrue(screen.texts().toString(), "Choose at least one thing to delete." in screen.texts())

        screen.click("Saved investigations and alerts")
        screen.click("Send deletion request")
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Deletion requested. Your reference is DEL-") })
    }
}
