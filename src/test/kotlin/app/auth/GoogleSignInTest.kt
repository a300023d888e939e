package app.auth

import app.dashboard.SignedIn
import app.dashboard.UserSession
import app.net.AppNetwork
import com.ixrerio.world.data.remote.GoogleAuthApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.google.GoogleCredentialStandIn

@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {
    private val context = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn()
    private val saved = mutableListOf<UserSession>()

    /** As GoogleAuthModule builds it: the API from the shared Retrofit, sessions handed to the saver. */
    private val repository = GoogleSignInRepository(
        AppNetwork.retrofit(backend.start(), context.cacheDir).create(GoogleAuthApi::class.java), { saved += it }, AppNetwork.json, Dispatchers.IO,
    )

    @After
    fun stop() {
        GoogleCredentialStandIn.uninstall()
        backend.shutdown()
    }

    private fun signIn() = runBlocking { repository.signIn(GoogleCredentialFetcher(context)) }

    @Test
    fun aGoogleAccountSignsInWithTheNonceTheServerGave() {
        GoogleCredentialStandIn.install("grace@example.com")
        val done = signIn() as AuthDoneState
        val session = (done.result as SignedIn).session
        assertEquals("grace@example.com" to listOf(session), session.email to saved)
    }

    @Test
    fun refusalsAndBackingOutAreWorded() {
        backend.addAccount("Ada", "ada@example.com", "correct horse")
        GoogleCredentialStandIn.install("ada@example.com")
        assertEquals(AuthUsePasswordState("This email already has a password. Sign in with it."), signIn())
        GoogleCredentialStandIn.install("ada@example.com").cancel()
        assertEquals(SignInSkipped, signIn())
        GoogleCredentialStandIn.install(null)
        assertEquals(
            AuthFailedState("There is no Google account on this phone. Add one in Settings, or use your email and password."), signIn(),
        )
        assertEquals(emptyList<UserSession>(), saved)
    }
}
