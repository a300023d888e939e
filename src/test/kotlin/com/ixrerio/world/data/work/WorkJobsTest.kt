package com.ixrerio.world.data.work

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.net.AppNetwork
import com.ixrerio.world.IxrerioApplication
import com.ixrerio.world.MainActivity
import com.ixrerio.world.data.remote.LoginRequest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/** The background work: scheduled as the app starts, and each worker built through the app's factory. */
@RunWith(RobolectricTestRunner::class)
class WorkJobsTest {
    private val backend = BackendStandIn()
    private val app get() = ApplicationProvider.getApplicationContext<IxrerioApplication>()

    private lateinit var baseUrl: String

    @Before fun setUp() { baseUrl = backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    @Test
    fun theStartSchedulesThePeriodicWork() {
        val configuration = Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, configuration)
        ComposeScreen.start(MainActivity::class.java)

        val work = WorkManager.getInstance(app)
        fun period(name: String): Long {
            val info = work.getWorkInfosForUniqueWork(name).get().single()
            assertEquals(name, WorkInfo.State.ENQUEUED, info.state)
            return info.periodicityInfo!!.repeatIntervalMillis
        }
        assertEquals(TimeUnit.MINUTES.toMillis(15), period("ixrerio-regime-sync"))
        assertEquals(TimeUnit.MINUTES.toMillis(15), period("ixrerio-watch-sync"))
        assertEquals(TimeUnit.HOURS.toMillis(6), period("ixrerio-case-sync"))
        assertEquals(TimeUnit.HOURS.toMillis(24), period("ixrerio-digest"))
        // No widget is placed, so no redraw is kept.
        assertTrue(work.getWorkInfosForUniqueWork("ixrerio-widget-redraw").get().isEmpty())
    }

    private fun run(type: Class<out ListenableWorker>, input: Data = Data.EMPTY): ListenableWorker.Result =
        TestListenableWorkerBuilder.from(app, type).setWorkerFactory(app.workerFactory).setInputData(input).build().startWork().get()

    @Test
    fun eachWorkerIsBuiltThroughTheFactoryAndRunsAgainstTheBackend() {
        assertEquals(ListenableWorker.Result.success(), run(RegimeSyncWorker::class.java))
        for (type in listOf(CaseSyncWorker::class.java, DigestWorker::class.java, WatchSyncWorker::class.java, WidgetRedrawWorker::class.java)) {
            val result = run(type)
            assertTrue("${type.simpleName}: $result", result is ListenableWorker.Result.Success)
        }
    }

    @Test
    fun theLogoutWorkerEndsTheServerSessionAndRefusesAPayloadWithoutToken() {
        backend.addAccount("Ada", "ada@example.com", "correct horse")
        val api = AppNetwork.api(baseUrl, app.cacheDir)
        val token = runBlocking { api.login(LoginRequest("ada@example.com", "correct horse")).nativeSession!!.accessToken }

        assertEquals(ListenableWorker.Result.success(), run(ServerLogoutWorker::class.java, workDataOf(ServerLogoutWorker.KEY_ACCESS_TOKEN to token)))
        assertTrue(runCatching { runBlocking { api.session("Bearer $token") } }.exceptionOrNull() is HttpException)
        assertEquals(ListenableWorker.Result.failure(), run(ServerLogoutWorker::class.java))
    }
}
