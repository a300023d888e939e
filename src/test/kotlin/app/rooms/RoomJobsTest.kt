package app.rooms

import android.content.Intent
import android.net.Uri
import app.net.AppNetwork
import com.ixrerio.world.MainActivity
import com.ixrerio.world.data.remote.IxrerioApi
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
import testing.typeInWindow

/** Signs in from the Vault, screens a wallet on the Case tab and takes its case to a room: the rooms list shows. */
internal fun roomFromACase(): ComposeScreen {
    val vault = ComposeScreen.start(MainActivity::class.java)
    vault.click("Skip")
    vault.click("Vault")
    vault.type("Email", "ada@example.com")
    vault.type("Password", "correct horse")
    vault.click("Sign in")
    val screen = ComposeScreen.start(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://investigate")))
    screen.click("Skip")
    screen.type("Address", "0x88b25ebd15621261264ec8685ff73a344031f588")
    screen.click("Screen")
    screen.click("ethereum · 0x88b2")
    screen.click("To a room")
    return screen
}

/** The backend at [baseUrl] and Ada's bearer header there. */
internal fun signedInApi(baseUrl: String): Pair<IxrerioApi, String> = runBlocking {
    val api = AppNetwork.api(baseUrl, File.createTempFile("http", "").apply { delete() })
    api to "Bearer " + api.login(LoginRequest("ada@example.com", "correct horse")).nativeSession!!.accessToken
}

/** Rooms from the start: a case's verdict taken to a room, the room opened, marked, added to and deleted. */
@RunWith(RobolectricTestRunner::class)
class RoomJobsTest {
    private val backend = BackendStandIn()
    private lateinit var baseUrl: String

    @Before fun setUp() {
        baseUrl = backend.start()
        KeystoreStandIn.install()
        backend.addAccount("Ada", "ada@example.com", "correct horse")
    }

    @After fun tearDown() = backend.shutdown()

    @Test
    fun aCaseTakenToARoomIsListedOpenedMarkedAddedToAndDeleted() {
        val screen = roomFromACase()
        assertTrue(screen.texts().toString(), "1 of 3 · free" in screen.texts() && "2 more rooms on this plan" in screen.texts())
        // An export made on the web shows under the list once it is read again, with this month's count of the plan's two.
        backend.addExport("ada@example.com", "pdf")
        screen.click("Refresh")
        assertTrue(screen.texts().toString(), "Exports" in screen.texts() && "1 of 2 this month" in screen.texts())
        screen.click("No flag in 1 checks. · wallet")
        assertTrue(screen.texts().toString(), "1 claim from 1 source · updated just now" in screen.texts())
        screen.click("Review")
        assertEquals(listOf("Review"), screen.selected())
        screen.click("Add claim")
        screen.typeInWindow("Cold storage of an exchange", "Arkham")
        screen.clickInWindow("Add")
        // The page shows the new claim without being opened again.
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("2 claims from") })
        val (api, auth) = signedInApi(baseUrl)
        val room = runBlocking { api.rooms(auth, "native") }.rooms.single()
        assertEquals("review" to 2, room.status to room.evidenceCount)
        screen.click("Delete room")
        screen.clickInWindow("Delete")
        // Back on the list, which reads the rooms again once the room is gone.
        screen.waitFor("0 of 3 · free")
        assertTrue(screen.texts().toString(), "No rooms yet" in screen.texts())
        assertEquals(0, runBlocking { api.rooms(auth, "native") }.rooms.size)
    }
}
