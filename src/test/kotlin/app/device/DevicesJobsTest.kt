package app.device

import app.auth.signIn
import com.ixrerio.world.MainActivity
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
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

/** The Vault's signed-in devices: another device's session signed out from the phone. */
@RunWith(RobolectricTestRunner::class)
class DevicesJobsTest {
    private val backend = BackendStandIn()
    private val http = OkHttpClient()
    private lateinit var baseUrl: String

    @Before fun setUp() {
        baseUrl = backend.start()
        KeystoreStandIn.install()
        backend.addAccount("Ada", "ada@example.com", "correct horse")
    }

    @After fun tearDown() = backend.shutdown()

    /** Signs in on the web, as a laptop's browser does, and returns that session's bearer token. */
    private fun webSession(): String {
        val body = RequestBody.create(null as MediaType?, """{"email":"ada@example.com","password":"correct horse"}""")
        val request = Request.Builder().url(baseUrl + "api/auth/login").header("User-Agent", "Firefox on a laptop").post(body).build()
        return http.newCall(request).execute().use { Regex("\"accessToken\":\"([0-9a-f]+)\"").find(it.body!!.string())!!.groupValues[1] }
    }

    private fun sessionCode(token: String): Int =
        http.newCall(Request.Builder().url(baseUrl + "api/auth/session").header("Authorization", "Bearer $token").build()).execute().use { it.code }

    @Test
    fun anotherDeviceIsSignedOutAndThisPhoneOffersNoSuchAction() {
        val web = webSession()
        val screen = ComposeScreen.start(MainActivity::class.java).signIn("ada@example.com", "correct horse")
        val before = screen.texts()
        assertTrue(before.toString(), "2 devices" in before && "Firefox on a laptop" in before && "This phone" in before)
        // Two "Sign out" actions: the laptop's row, then the account's own at the foot; this phone's row has none.
        assertEquals(before.toString(), 2, before.count { it == "Sign out" })

        // The Vault's workspace overview, its texts read through the first commit's SemanticsLambdas (kinds 5 and 6).
        screen.waitFor("0 projects")
        assertTrue(screen.texts().toString(), "0 payments pending" in screen.texts())

        screen.click("Sign out")
        val after = screen.texts()
        assertTrue(after.toString(), "That device was signed out." in after && "1 device" in after && "Firefox on a laptop" !in after)
        assertTrue(after.toString(), "Ada" in after && "This phone" in after)
        assertEquals(401, sessionCode(web))
    }
}
