package app.net

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class InterceptorRulesTest {
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    private fun client(interceptor: okhttp3.Interceptor) = OkHttpClient.Builder().addInterceptor(interceptor).build()

    private fun get(path: String, token: String? = "t1") = Request.Builder().url(server.url(path))
        .apply { if (token != null) header("Authorization", "Bearer $token") }.build()

    /** Runs [call] and returns the token the session interceptor evicted while it ran. */
    private fun evictedDuring(call: () -> Int): Pair<Int, String> = runBlocking {
        val evicted = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { UpdateFlows.deletedSessions.first() } }
        call() to evicted.await()
    }

    @Test
    fun unauthorizedEvictsTheBearerSession() {
        server.enqueue(MockResponse().setResponseCode(401).setBody("{\"error\":\"expired\"}"))
        val (code, token) = evictedDuring { client(SessionInterceptor()).newCall(get("/api/prism/rooms")).execute().use { it.code } }
        assertEquals(401 to "t1", code to token)
    }

    @Test
    fun signedOutBodyOnGuardedPathBecomesUnauthorized() {
        server.enqueue(MockResponse().setBody("{\"signedIn\" : false, \"items\":[]}"))
        val (code, token) = evictedDuring { client(SessionInterceptor()).newCall(get("/api/prism/watchlist/")).execute().use { it.code } }
        assertEquals(401 to "t1", code to token)

        // The same body on a path that is not guarded passes through untouched.
        server.enqueue(MockResponse().setBody("{\"signedIn\": false}"))
        assertEquals(200, client(SessionInterceptor()).newCall(get("/api/prism/command")).execute().use { it.code })
    }

    @Test
    fun getIsRetriedOnServerErrorsButOtherMethodsAreNot() {
        repeat(2) { server.enqueue(MockResponse().setResponseCode(503)) }
        server.enqueue(MockResponse().setBody("ok"))
        val body = client(RetryInterceptor()).newCall(get("/api/prism/command", null)).execute().use { it.body!!.string() }
        assertEquals("ok" to 3, body to server.requestCount)

        server.enqueue(MockResponse().setResponseCode(500))
        val post = Request.Builder().url(server.url("/api/auth/login")).post("{}".toRequestBody()).build()
        assertEquals(500 to 4, client(RetryInterceptor()).newCall(post).execute().use { it.code } to server.requestCount)
    }

    @Test
    fun getGivesUpAfterThreeAttempts() {
        repeat(3) { server.enqueue(MockResponse().setResponseCode(502)) }
        assertEquals(502 to 3, client(RetryInterceptor()).newCall(get("/x", null)).execute().use { it.code } to server.requestCount)
    }
}
