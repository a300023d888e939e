package app.store

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.util.performSuspending
import com.ixrerio.world.data.local.IxrerioDb
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's Room database (IxrerioDb_Impl, SchemaOpenDelegate) opened under Robolectric: each DAO reads back what it writes. */
@RunWith(RobolectricTestRunner::class)
class IxrerioDbTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, IxrerioDb::class.java).build()

    @After
    fun close() = db.close()

    private fun board(slug: String, rank: Int) = BoardAssetEntity(
        slug, rank, slug.uppercase(), slug, "ethereum", "defi", 1.5, 1e9, 2e8, 20.0, 0.1, -1.0, 3.0,
        70, "low", "up", 10, rank, null, null, "read", "next", "[]", "https://x.example/$slug", "[1,2]", "stand-in", 1000L,
    )

    private fun watch(id: String, target: String) = WatchEntity(id, "ethereum", "address", target, "label $id", true, null, false)

    @Test
    fun snapshotsReadBackByIdAndAsPrism() = runBlocking {
        val dao = db.apiKeyDao()
        assertNull(dao.load("prism"))
        dao.upsert(SnapshotEntity("prism", "{\"a\":1}", "stand-in", 5L))
        dao.upsert(SnapshotEntity("prism", "{\"a\":2}", "stand-in", 6L))
        assertEquals(SnapshotEntity("prism", "{\"a\":2}", "stand-in", 6L), dao.load("prism"))
        assertEquals(6L, dao.observePrism().first()?.observedAt)
    }

    @Test
    fun boardReplaceKeepsOnlyTheNewRowsInRankOrder() = runBlocking {
        val dao = db.alertDao()
        dao.replaceBoard(listOf(board("old", 1), board("b", 3)))
        dao.replaceBoard(listOf(board("b", 2), board("a", 1)))
        assertEquals(listOf("a", "b"), dao.observeBoard(10).first().map { it.slug })
        assertEquals(listOf("a"), dao.observeBoard(1).first().map { it.slug })
        assertEquals(board("b", 2), dao.findByAddress("b"))
        assertEquals("[1,2]", dao.historyJson("b"))
        assertNull(dao.findByAddress("old"))
    }

    @Test
    fun caseUpsertFindAndMarkUpdated() = runBlocking {
        val dao = db.roomDao()
        val case = CaseEntity("c1", "ethereum", "address", "0xabc", "Case", "open", null, 10L, 10L, false, "stand-in", 10L)
        performSuspending(db, false, true, CaseInsert(dao, case))
        assertEquals(case, dao.findCase("ethereum", "0xabc"))
        dao.markUpdated(99L, "c1")
        assertEquals(99L, dao.findCase("ethereum", "0xabc")?.updatedAt)
        assertNull(dao.findCase("bitcoin", "0xabc"))
    }

    @Test
    fun eventsNewestFirstByWatchUnreadCountAndPrune() = runBlocking {
        val dao = db.sessionDao()
        dao.save(EventEntity("e1", "w1", "price", "t1", "b1", null, null, 100L, false))
        dao.save(EventEntity("e2", "w2", "price", "t2", "b2", "ev", "app://x", 200L, true))
        dao.save(EventEntity("e3", "w1", "flow", "t3", "b3", null, null, 300L, false))
        assertEquals(listOf("e3", "e2", "e1"), dao.observeRecent(10).first().map { it.id })
        assertEquals(listOf("e3", "e1"), dao.byAlert("w1").first().map { it.id })
        assertEquals(EventEntity("e2", "w2", "price", "t2", "b2", "ev", "app://x", 200L, true), dao.observeRecent(10).first()[1])
        assertEquals(2, dao.observeCount().first())
        dao.deleteOlderThan(250L)
        assertEquals(listOf("e3"), dao.observeRecent(10).first().map { it.id })
    }

    @Test
    fun watchUpsertListAndDeleteByIds() = runBlocking {
        val dao = db.portfolioDao()
        dao.upsert(watch("w1", "0x1"))
        dao.upsert(watch("w2", "0x2"))
        dao.upsert(watch("w3", "0x3"))
        dao.upsert(watch("w1", "0x1").copy(label = "renamed", armed = false, lastCheckedAt = 7L, onServer = true))
        val rows = dao.observeWatches().first().associateBy { it.id }
        assertEquals(setOf("w1", "w2", "w3"), rows.keys)
        assertEquals(watch("w1", "0x1").copy(label = "renamed", armed = false, lastCheckedAt = 7L, onServer = true), rows["w1"])
        dao.deleteByIds(listOf("w1", "w3"))
        assertEquals(listOf("w2"), dao.observeWatches().first().map { it.id })
    }

    /** A version 1 file (no board ranks, no watch onServer) migrates through both migrations and passes validation. */
    @Test
    fun versionOneFileMigratesToTheCurrentSchema() = runBlocking {
        val name = "migrate-test.db"
        context.deleteDatabase(name)
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name).apply { parentFile?.mkdirs() }, null).use { v1 ->
            v1.execSQL("CREATE TABLE `snapshots` (`id` TEXT NOT NULL, `payload` TEXT NOT NULL, `provider` TEXT NOT NULL, `observedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE TABLE `board` (`slug` TEXT NOT NULL, `rank` INTEGER NOT NULL, `symbol` TEXT NOT NULL, `name` TEXT NOT NULL, `chain` TEXT NOT NULL, `category` TEXT NOT NULL, `priceUsd` REAL NOT NULL, `marketCapUsd` REAL NOT NULL, `volume24hUsd` REAL NOT NULL, `turnoverPercent` REAL NOT NULL, `change1hPercent` REAL NOT NULL, `change24hPercent` REAL NOT NULL, `change7dPercent` REAL NOT NULL, `prismScore` INTEGER NOT NULL, `riskLevel` TEXT NOT NULL, `momentum` TEXT NOT NULL, `anomalyScore` INTEGER NOT NULL, `read` TEXT NOT NULL, `nextCheck` TEXT NOT NULL, `evidenceJson` TEXT NOT NULL, `href` TEXT NOT NULL, `seriesJson` TEXT NOT NULL, `provider` TEXT NOT NULL, `observedAt` INTEGER NOT NULL, PRIMARY KEY(`slug`))")
            v1.execSQL("CREATE INDEX `index_board_rank` ON `board` (`rank`)")
            v1.execSQL("CREATE INDEX `index_board_symbol` ON `board` (`symbol`)")
            v1.execSQL("CREATE TABLE `cases` (`id` TEXT NOT NULL, `chain` TEXT NOT NULL, `kind` TEXT NOT NULL, `target` TEXT NOT NULL, `title` TEXT NOT NULL, `status` TEXT NOT NULL, `investigationJson` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `starred` INTEGER NOT NULL, `provider` TEXT NOT NULL, `observedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE UNIQUE INDEX `index_cases_chain_target` ON `cases` (`chain`, `target`)")
            v1.execSQL("CREATE INDEX `index_cases_updatedAt` ON `cases` (`updatedAt`)")
            v1.execSQL("CREATE TABLE `case_notes` (`id` TEXT NOT NULL, `caseId` TEXT NOT NULL, `body` TEXT NOT NULL, `writtenAt` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE INDEX `index_case_notes_caseId_writtenAt` ON `case_notes` (`caseId`, `writtenAt`)")
            v1.execSQL("CREATE TABLE `watch` (`id` TEXT NOT NULL, `chain` TEXT NOT NULL, `kind` TEXT NOT NULL, `target` TEXT NOT NULL, `label` TEXT NOT NULL, `armed` INTEGER NOT NULL, `lastCheckedAt` INTEGER, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE UNIQUE INDEX `index_watch_chain_target` ON `watch` (`chain`, `target`)")
            v1.execSQL("CREATE TABLE `events` (`id` TEXT NOT NULL, `watchId` TEXT, `channel` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `evidence` TEXT, `deepLink` TEXT, `raisedAt` INTEGER NOT NULL, `read` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE INDEX `index_events_raisedAt` ON `events` (`raisedAt`)")
            v1.execSQL("CREATE INDEX `index_events_read` ON `events` (`read`)")
            v1.execSQL("CREATE INDEX `index_events_watchId` ON `events` (`watchId`)")
            v1.execSQL("INSERT INTO watch (id, chain, kind, target, label, armed, lastCheckedAt) VALUES ('w1', 'ethereum', 'address', '0x1', 'kept', 1, NULL)")
            v1.version = 1
        }
        val migrated = Room.databaseBuilder(context, IxrerioDb::class.java, name)
            .addMigrations(BoardMigrations.MIGRATION_1_2, BoardMigrations.MIGRATION_2_3)
            .build()
        try {
            assertEquals(listOf(WatchEntity("w1", "ethereum", "address", "0x1", "kept", true, null, false)), migrated.portfolioDao().observeWatches().first())
            migrated.alertDao().replaceBoard(listOf(board("a", 1).copy(disputedReason = "why")))
            assertEquals("why", migrated.alertDao().findByAddress("a")?.disputedReason)
        } finally {
            migrated.close()
        }
    }
}
