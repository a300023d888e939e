package app.rooms

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn

/** A room deleted elsewhere (the website, another phone) while the phone still lists it. */
@RunWith(RobolectricTestRunner::class)
class RoomGoneTest {
    private val backend = BackendStandIn()
    private lateinit var baseUrl: String

    @Before fun setUp() {
        baseUrl = backend.start()
        KeystoreStandIn.install()
        backend.addAccount("Ada", "ada@example.com", "correct horse")
    }

    @After fun tearDown() = backend.shutdown()

    @Test
    fun aRoomDeletedElsewhereSaysSoWhenOpened() {
        val screen = roomFromACase()
        val (api, auth) = signedInApi(baseUrl)
        runBlocking { api.deleteRoom(auth, api.rooms(auth, "native").rooms.single().id) }
        screen.click("No flag in 1 checks. · wallet")
        assertTrue(screen.texts().toString(), screen.texts().any { "could not be found" in it })
    }
}
