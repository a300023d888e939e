package app.remote

import android.content.Context
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker.Result
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.mapping.SimpleMessageFetcher
import app.net.AppNetwork
import app.network.ApiException
import com.ixrerio.world.data.remote.IxrerioApi
import com.ixrerio.world.data.remote.LoginRequest
import com.ixrerio.world.data.work.ServerLogoutWorker
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import stubs.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class AccountSessionTest {
    private val context = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn()
    private val api = AppNetwork.api(backend.start(), context.cacheDir)

    @After
    fun stop() = backend.shutdown()

    private fun signIn(): String = runBlocking {
        backend.addAccount("Ada", "ada@example.com", "correct horse")
        "Bearer " + api.login(LoginRequest("ada@example.com", "correct horse")).nativeSession!!.accessToken
    }

    private fun logoutWorker(api: IxrerioApi, token: String, attempt: Int = 0): ServerLogoutWorker {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.Builder().putString(ServerLogoutWorker.KEY_ACCESS_TOKEN, token).build(), emptyList(),
            WorkerParameters.RuntimeExtras(), attempt, 0, executor, Dispatchers.Default, WorkManagerTaskExecutor(executor),
            object : WorkerFactory() { override fun createWorker(c: Context, n: String, p: WorkerParameters) = null }, ProgressUpdater { _, _, _ -> error("unused") }, ForegroundUpdater { _, _, _ -> error("unused") },
        )
        return ServerLogoutWorker(context, params, api)
    }

    @Test
    fun tradingDeskOfTheSignedInAccount() = runBlocking {
        val desk = SimpleMessageFetcher.fetchTradingDesk(api, signIn())
        assertEquals("futures-bot" to "running", desk.bot!!.toolId to desk.bot!!.status)
        assertEquals(3, desk.positions.size)
        assertEquals(listOf("pause", "stop", "kill"), desk.allowedCommands)
    }

    @Test
    fun signOutEndsTheServerSessionAndTheWorkerTreatsAnEndedOneAsDone() = runBlocking {
        val bearer = signIn()
        api.signOut(bearer)
        assertEquals(401, assertThrows(HttpException::class.java) { runBlocking { api.session(bearer) } }.code())
        assertEquals(401, assertThrows(ApiException::class.java) { runBlocking { api.signOut(bearer) } }.statusCode)
        // The logout job: a live session is ended, an ended one (401) counts as done.
        val live = signIn().removePrefix("Bearer ")
        assertEquals(Result.success(), logoutWorker(api, live).doWork())
        assertEquals(401, assertThrows(HttpException::class.java) { runBlocking { api.session("Bearer $live") } }.code())
        assertEquals(Result.success(), logoutWorker(api, live).doWork())
    }

    @Test
    fun logoutWorkerRetriesOnlyTransientFailuresAndAtMostTwelveTimes() = runBlocking {
        val server = MockWebServer()
        val flaky = AppNetwork.api(server.url("/").toString(), context.cacheDir)
        listOf(503, 503, 429, 400).forEach { server.enqueue(MockResponse().setResponseCode(it)) }
        assertEquals(Result.retry(), logoutWorker(flaky, "t", attempt = 0).doWork())
        assertEquals(Result.failure(), logoutWorker(flaky, "t", attempt = 11).doWork())
        assertEquals(Result.retry(), logoutWorker(flaky, "t", attempt = 10).doWork())
        assertEquals(Result.failure(), logoutWorker(flaky, "t", attempt = 0).doWork())
        assertEquals("Bearer t", server.takeRequest().getHeader("Authorization"))
        // No token: nothing is sent and the job fails. A network failure is retried.
        assertEquals(Result.failure(), logoutWorker(flaky, " ").doWork())
        assertEquals(4, server.requestCount)
        server.shutdown()
        assertEquals(Result.retry(), logoutWorker(flaky, "t").doWork())
    }
}
