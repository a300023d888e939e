package app.onboarding

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.preferences.AppPreferences
import app.preferences.PreferenceUtils
import com.ixrerio.world.IxrerioApplication
import com.ixrerio.world.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/** The welcome steps on a first start: the two tokens picked go to the watchlist, and finishing opens the app. */
@RunWith(RobolectricTestRunner::class)
class WelcomeJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    @Test
    fun thePicksAreWatchedOnceTheStepsAreDone() {
        // The board reaches the welcome with the first regime sync: the scheduled work is run as its time comes.
        val app = ApplicationProvider.getApplicationContext<IxrerioApplication>()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build(),
        )
        val screen = ComposeScreen.start(MainActivity::class.java)
        val regime = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ixrerio-regime-sync").get().single().id
        WorkManagerTestInitHelper.getTestDriver(app)!!.run { setAllConstraintsMet(regime); setPeriodDelayMet(regime) }
        screen.waitFor("Solana")
        screen.click("Solana")
        screen.click("Chainlink")
        assertTrue(screen.texts().toString(), "Two picked. Tap one again to swap it." in screen.texts())
        screen.click("Next")
        assertTrue(screen.texts().toString(), "STEP 2 OF 3" in screen.texts())
        screen.click("Next")
        screen.click("Open Pulse")
        assertTrue(screen.texts().toString(), "Pulse" in screen.texts() && "STEP 3 OF 3" !in screen.texts())
        // The finish is stored, so the steps are not shown again (StartupSuspendLambda's welcome_seen).
        val stored = runBlocking { withTimeout(5_000) { PreferenceUtils.loadDataStore(app).data.first { it[AppPreferences.welcomeSeenKey] != null } } }
        assertEquals(true, stored[AppPreferences.welcomeSeenKey])

        val watched = SQLiteDatabase.openDatabase(app.getDatabasePath("ixrerio.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT label FROM watch ORDER BY label", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        }
        assertEquals(2, watched.size)
        assertTrue(watched.toString(), watched.any { "SOL" in it } && watched.any { "LINK" in it })
    }
}
