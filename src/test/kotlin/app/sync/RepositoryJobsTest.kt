package app.sync

import androidx.room.Room
import app.dashboard.AlertCondition
import app.dashboard.ApiKeyBoard
import app.dashboard.PrismAlertRuleInput
import app.dashboard.ResearchRoom
import app.dashboard.RoomBoard
import app.dashboard.RoomEvidence
import app.dashboard.UserSession
import app.dashboard.WatchEntry
import app.dashboard.PrismSnapshot
import app.net.AppNetwork
import app.preferences.AvailableSession
import app.preferences.SecureSessionManager
import app.quote.Live
import app.quote.Unavailable
import app.rewind.RewindStore
import app.rooms.allowanceText
import com.ixrerio.world.data.local.IxrerioDb
import app.store.WatchEntity
import com.ixrerio.world.data.remote.EmptyBody
import com.ixrerio.world.data.remote.LoginRequest
import com.ixrerio.world.data.remote.dto.PrismWatchCreateRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn

/** The signed-in jobs of WorldRepository, built as app/boot/AppServiceProvider builds it (binding 1), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoryJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn()
    private val api = AppNetwork.api(backend.start(), context.cacheDir)
    private val db = Room.inMemoryDatabaseBuilder(context, IxrerioDb::class.java).build()
    private val repo: WorldRepository

    init {
        KeystoreStandIn.install()
        repo = WorldRepository(
            api, SecureSessionManager(context, AppNetwork.json), db.apiKeyDao(), db.alertDao(), db.roomDao(), db.portfolioDao(),
            db.sessionDao(), AppNetwork.json, Dispatchers.IO, RewindStore(context, AppNetwork.json),
        )
        backend.addAccount("Ada", "ada@example.com", "correct horse")
    }

    @After
    fun stop() {
        db.close()
        backend.shutdown()
    }

    private fun signIn(): UserSession = runBlocking {
        val token = api.login(LoginRequest("ada@example.com", "correct horse")).nativeSession!!.accessToken
        UserSession("ada", "Ada", "ada@example.com", "member", token)
    }

    @Test
    fun theSnapshotIsAskedWithItsEtagAndA304KeepsTheStoredOne() = runBlocking {
        val first = (repo.fetchPrismSnapshot() as Live).value as PrismSnapshot
        // The stored copy is marked, so that a read from it can be told from a fresh one.
        val row = repo.snapshotDb.load("prism")!!
        repo.snapshotDb.upsert(row.copy(payload = row.payload.replace(first.regimeLabel, "Marked")))
        assertEquals("Marked", ((repo.fetchPrismSnapshot() as Live).value as PrismSnapshot).regimeLabel)
        repo.snapshotDb.upsert(repo.snapshotDb.load("prism-etag")!!.copy(payload = "\"stale\""))
        assertEquals(first.regimeLabel, ((repo.fetchPrismSnapshot() as Live).value as PrismSnapshot).regimeLabel)
        // A stored copy that no longer reads is not held, so its current etag is not sent and a fresh copy comes.
        repo.snapshotDb.upsert(repo.snapshotDb.load("prism")!!.copy(payload = "unreadable"))
        assertEquals(first.regimeLabel, ((repo.fetchPrismSnapshot() as Live).value as PrismSnapshot).regimeLabel)
    }

    @Test
    fun aRestoredSessionTakesTheServersAccountAndKeepsItWhileAnEndedOneFails() = runBlocking {
        val session = signIn()
        // A session stored under an old name is read again from the server, and the stored copy follows.
        val restored = repo.restoreSession(session.copy(name = "Old")).getOrThrow()
        assertEquals("Ada" to session.accessToken, restored.name to restored.accessToken)
        assertEquals(AvailableSession(restored), repo.currentSession())
        // Once signed out on the server the restore fails, and the stored session stays as it was.
        api.logout(repo.bearerHeader(session), EmptyBody())
        assertTrue(repo.restoreSession().isFailure)
        assertEquals(AvailableSession(restored), repo.currentSession())
    }

    @Test
    fun watchlistAddListRemove() = runBlocking {
        val session = signIn()
        val wallet = "0xAbCdEf0123456789aBcDeF0123456789AbCdEf01"
        repo.syncCatalog(session, "wallet", "Ethereum", wallet, "Cold wallet")
        // Stored here under the server's id, marked as on the server.
        val stored = repo.settingsStore.observeWatches().first().single()
        assertEquals(listOf("wallet", "ethereum", wallet.lowercase(), true), listOf(stored.kind, stored.chain, stored.target, stored.onServer))
        // Adding the same watch again (409 on the server) keeps one entry on each side.
        repo.syncCatalog(session, "wallet", "ethereum", wallet.uppercase().replace("0X", "0x"), "again")
        assertEquals(1, repo.settingsStore.observeWatches().first().size)

        val listed = loadWatchlist(repo, session) as Live
        assertEquals(listOf(stored.id to wallet.lowercase()), (listed.value as List<*>).map { (it as WatchEntry).id to it.target })

        repo.removeWatch(null, session, stored.id)
        assertEquals(emptyList<Any>(), repo.settingsStore.observeWatches().first())
        assertEquals(emptyList<Any>(), (loadWatchlist(repo, session) as Live).value)
    }

    private fun address(i: Int) = "0x%040x".format(i)

    /** Removing a watch whose id the server doesn't know (404) removes the server's items with the same watch key instead. */
    @Test
    fun watchRemovalFallsBackToTheWatchKeyWhenTheIdIsUnknown() = runBlocking {
        val session = signIn()
        api.addToWatchlist(repo.bearerHeader(session), PrismWatchCreateRequest("wallet", "ethereum", address(1)))
        api.addToWatchlist(repo.bearerHeader(session), PrismWatchCreateRequest("wallet", "ethereum", address(2)))
        repo.settingsStore.upsert(WatchEntity("local-only", "ethereum", "wallet", address(1), "mine", true, null, false))

        repo.removeWatch(WatchKey("wallet", "ethereum", address(1)), session, "local-only")
        assertEquals(listOf(address(2)), api.watchlist(repo.bearerHeader(session)).items.map { it.target })
        assertEquals(emptyList<Any>(), repo.settingsStore.observeWatches().first())
    }

    /** The two-way sync at session open: pull under the server's id, prune what the server dropped, push what it never had. */
    @Test
    fun watchlistSyncPullsPrunesAndPushes() = runBlocking {
        val session = signIn()
        val onServer = api.addToWatchlist(repo.bearerHeader(session), PrismWatchCreateRequest("wallet", "ethereum", address(1)))
        repo.settingsStore.upsert(WatchEntity("local-1", "ethereum", "wallet", address(1), "mine", false, 5L, false))
        repo.settingsStore.upsert(WatchEntity("dropped", "ethereum", "wallet", address(2), "gone", true, null, true))
        repo.settingsStore.upsert(WatchEntity("unsent", "solana", "wallet", "So1anaWallet", "new", true, null, false))

        val done = repo.openSession(session) as SyncDone
        assertEquals(3 to 0, done.changed to done.refused)
        val server = api.watchlist(repo.bearerHeader(session)).items
        assertEquals(setOf(address(1), "So1anaWallet"), server.map { it.target }.toSet())
        val local = repo.settingsStore.observeWatches().first().sortedBy { it.target }
        assertEquals(server.map { it.id }.toSet(), local.map { it.id }.toSet())
        assertEquals(WatchEntity(onServer.id, "ethereum", "wallet", address(1), "mine", false, 5L, true), local.first())
        assertTrue(local.all { it.onServer })
    }

    /** A full plan (402) stops the push: what was not pushed counts as refused and stays on this phone. */
    @Test
    fun watchlistSyncStopsPushingAtTheAllowance() = runBlocking {
        val session = signIn()
        for (i in 1..9) api.addToWatchlist(repo.bearerHeader(session), PrismWatchCreateRequest("wallet", "ethereum", address(i)))
        for (i in 10..12) repo.settingsStore.upsert(WatchEntity("unsent-$i", "ethereum", "wallet", address(i), "w$i", true, null, false))

        val done = repo.openSession(session) as SyncDone
        assertEquals(10 to 2, done.changed to done.refused)
        assertEquals(10, api.watchlist(repo.bearerHeader(session)).items.size)
        val local = repo.settingsStore.observeWatches().first()
        assertEquals(12, local.size)
        assertEquals(2, local.count { !it.onServer })
    }

    @Test
    fun alertRuleCreateListDelete() = runBlocking {
        val session = signIn()
        val conditions = listOf(AlertCondition("price-move", 5.0, "up", "24h", null), AlertCondition("risk-level", null, null, null, "High"))
        val created = CreateAlertRuleCall(repo, session, "ETH swings", "ethereum", " 0xtoken ", false, conditions, true, PrismAlertRuleInput.WATCHING)()
        assertEquals(listOf("ETH swings", "ethereum", "0xtoken", false, true), listOf(created.title, created.chain, created.target, created.watchesWallet, created.matchAll))
        assertEquals(conditions, created.conditions)
        assertEquals(PrismAlertRuleInput.WATCHING, created.severity)

        assertEquals(listOf(created.id), repo.fetchAlertRules(session).map { it.id })
        DeleteAlertRuleAction(repo, session, created.id)()
        assertEquals(emptyList<Any>(), repo.fetchAlertRules(session))
    }

    @Test
    fun roomCreateListDeleteKeepsAtMostFortyEvidenceItemsAndAFullPlanRefusesMore() = runBlocking {
        val session = signIn()
        val evidence = (1..45).map { RoomEvidence("Claim $it", "Statement $it", "stand-in", "high", null, null, emptyList()) }
        repo.createRoom(session, " Bridge flows ", "Outflows after the exploit", "ada", "private", evidence)

        val board = (repo.loadRoomsStatus(session) as Live).value as RoomBoard
        val room = board.rooms.single()
        assertEquals(listOf("Bridge flows", 40), listOf(room.title, room.evidenceCount))
        assertEquals(1, board.allowance.used)

        val detail = (repo.loadRoom(session, room.id) as Live).value as ResearchRoom
        assertEquals(evidence.take(40), detail.evidence)

        DeleteRoomAction(repo, session, room.id)()
        assertEquals(emptyList<Any>(), ((repo.loadRoomsStatus(session) as Live).value as RoomBoard).rooms)
        // A room that no longer exists reads as unavailable, with the server's reason.
        assertEquals(Unavailable("That room could not be found.", null), repo.loadRoom(session, room.id))

        // A full plan reads as full, and one more room is refused.
        repeat(3) { repo.createRoom(session, "Room $it", "", "ada", "private", emptyList()) }
        val full = ((repo.loadRoomsStatus(session) as Live).value as RoomBoard).allowance
        assertEquals("3 of 3 rooms. This plan is full.", allowanceText(full.used, full.limit!!, full.used >= full.limit!!))
        val refused = assertThrows(HttpException::class.java) { runBlocking { repo.createRoom(session, "One more", "", "ada", "private", emptyList()) } }
        assertEquals(402, refused.code())
    }

    @Test
    fun deviceSessionsListAndRevokeAnother() = runBlocking {
        val other = signIn()
        val session = signIn()
        val (devices, tracked) = DeviceSessionsLoader(repo, session)()
        assertTrue(tracked)
        assertEquals(2, devices.size)
        val current = devices.single { it.current }
        val left = RevokeDeviceSessionCall(repo, session, devices.single { !it.current }.id)()
        assertEquals(listOf(current.id), left.map { it.id })
        // The revoked device's token no longer works.
        assertEquals(401, assertThrows(HttpException::class.java) { runBlocking { DeviceSessionsLoader(repo, other)() } }.code())
    }

    @Test
    fun apiKeysListAndRevoke() = runBlocking {
        val session = signIn()
        val id = backend.issueApiKey("ada@example.com", "ci")
        val before = (ApiKeysLoader(repo, session)() as Live).value as ApiKeyBoard
        assertEquals(listOf(id to "ci"), before.activeKeys().map { it.id to it.name })

        RevokeApiKeyRunner(repo, session, id)()
        val after = (ApiKeysLoader(repo, session)() as Live).value as ApiKeyBoard
        assertEquals(listOf(id), after.keys.map { it.id })
        assertEquals(emptyList<Any>(), after.activeKeys())
        // A key that is already gone (404) counts as revoked.
        RevokeApiKeyRunner(repo, session, "no-such-key")()
    }
}
