package app.rules

import androidx.room.Room
import app.dashboard.AlertCondition
import app.dashboard.UserSession
import app.net.AppNetwork
import app.preferences.SecureSessionManager
import app.rewind.RewindStore
import app.sync.WorldRepository
import com.ixrerio.world.data.local.IxrerioDb
import com.ixrerio.world.data.remote.LoginRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn

/** Confirming a drafted rule from the rule builder, as the screen does (confirmRuleAction). */
@RunWith(RobolectricTestRunner::class)
class RuleConfirmTest {
    private val context = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn()
    private val api = AppNetwork.api(backend.start(), context.cacheDir)
    private val db = Room.inMemoryDatabaseBuilder(context, IxrerioDb::class.java).build()

    @After
    fun stop() {
        db.close()
        backend.shutdown()
    }

    @Test
    fun aConfirmedDraftIsCreatedOnItsChain() = runBlocking {
        KeystoreStandIn.install()
        val repo = WorldRepository(
            api, SecureSessionManager(context, AppNetwork.json), db.apiKeyDao(), db.alertDao(), db.roomDao(), db.portfolioDao(),
            db.sessionDao(), AppNetwork.json, Dispatchers.IO, RewindStore(context, AppNetwork.json),
        )
        backend.addAccount("Ada", "ada@example.com", "correct horse")
        val token = api.login(LoginRequest("ada@example.com", "correct horse")).nativeSession!!.accessToken
        val session = UserSession("ada", "Ada", "ada@example.com", "member", token)
        val viewModel = AlertRuleViewModel(repo)
        val draft = RuleDraft(chain = "bsc", target = "0xtoken", conditions = listOf(AlertCondition("price-move", 5.0, "either", "24h", null)))
        var confirmed: String? = null
        confirmRuleAction(viewModel, session, draft) { confirmed = it }
        assertNull(viewModel.error.value)
        assertEquals("0XTOKEN watch", confirmed)
        assertEquals(listOf("bsc" to "0xtoken"), repo.fetchAlertRules(session).map { it.chain to it.target })
    }
}
