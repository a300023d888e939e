/*
 * Describes the version 3 SQLite schema (six tables: snapshots, board, cases, case_notes, watch
 * and events, plus their indices) and checks that an opened file matches it. Room calls
 * createAllTables on a fresh file and dropAllTables on a destructive reset, then runs
 * onValidateSchema after opening or migrating. The DDL strings and the TableInfo descriptions must
 * state the same columns, types, nullability, defaults and indices, or a freshly created file
 * fails its own validation. The first hash given to the base constructor is the same string
 * written into room_master_table, so a later open can tell whether the stored schema matches this
 * one.
 */
package app.store

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.ixrerio.world.data.local.IxrerioDb_Impl

/** The schema v3 layout: tables + indices. */
class SchemaOpenDelegate(val database: IxrerioDb_Impl) :
    RoomOpenDelegate(3, "af00dcde3f44b0ac4413d8924f64b688", "af7f560217ef4f281f2e9d303ef4c44e") {

    /**
     * Nothing extra is done after the tables are first created; all DDL lives in createAllTables.
     */
    override fun onCreate(connection: SQLiteConnection) = Unit

    override fun onOpen(connection: SQLiteConnection) {
        // Binds the database's invalidation tracker to this connection on every open, so that
        // queries observing these tables can learn when their rows change.
        database.initInvalidationTracker(connection)
    }

    /**
     * No preparation is needed before migrations run.
     */
    override fun onPreMigrate(connection: SQLiteConnection) = Unit

    override fun onPostMigrate(connection: SQLiteConnection) {
        // Runs after migrations so that any full-text-search sync triggers in the file are
        // removed; none of the tables created below is an FTS table.
        dropFtsSyncTriggers(connection)
    }

    override fun createAllTables(connection: SQLiteConnection) {
        // Every statement uses IF NOT EXISTS, so running it against a file that already has the
        // table or index changes nothing. Each snapshots row is keyed by its text id, so one id
        // holds at most one row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `snapshots` (`id` TEXT NOT NULL, `payload` TEXT NOT NULL, `provider` TEXT NOT NULL, `observedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // board is keyed by slug, and only prismRank, anomalyRank and disputedReason may be NULL.
        // These three are the only entries in the board check that pass false for notNull, and the
        // two places must stay in step.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `board` (`slug` TEXT NOT NULL, `rank` INTEGER NOT NULL, `symbol` TEXT NOT NULL, `name` TEXT NOT NULL, `chain` TEXT NOT NULL, `category` TEXT NOT NULL, `priceUsd` REAL NOT NULL, `marketCapUsd` REAL NOT NULL, `volume24hUsd` REAL NOT NULL, `turnoverPercent` REAL NOT NULL, `change1hPercent` REAL NOT NULL, `change24hPercent` REAL NOT NULL, `change7dPercent` REAL NOT NULL, `prismScore` INTEGER NOT NULL, `riskLevel` TEXT NOT NULL, `momentum` TEXT NOT NULL, `anomalyScore` INTEGER NOT NULL, `prismRank` INTEGER, `anomalyRank` INTEGER, `disputedReason` TEXT, `read` TEXT NOT NULL, `nextCheck` TEXT NOT NULL, `evidenceJson` TEXT NOT NULL, `href` TEXT NOT NULL, `seriesJson` TEXT NOT NULL, `provider` TEXT NOT NULL, `observedAt` INTEGER NOT NULL, PRIMARY KEY(`slug`))")
        // These indices are named index_<table>_<columns>, and onValidateSchema looks them up by
        // exactly these names, so renaming one here breaks validation.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_board_rank` ON `board` (`rank`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_board_symbol` ON `board` (`symbol`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cases` (`id` TEXT NOT NULL, `chain` TEXT NOT NULL, `kind` TEXT NOT NULL, `target` TEXT NOT NULL, `title` TEXT NOT NULL, `status` TEXT NOT NULL, `investigationJson` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `starred` INTEGER NOT NULL, `provider` TEXT NOT NULL, `observedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The unique index forbids two cases with the same chain and target pair. For example, a
        // second row ("eth", "0xabc") conflicts with the first, whatever their ids.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cases_chain_target` ON `cases` (`chain`, `target`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cases_updatedAt` ON `cases` (`updatedAt`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `case_notes` (`id` TEXT NOT NULL, `caseId` TEXT NOT NULL, `body` TEXT NOT NULL, `writtenAt` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The composite index lets lookups filter on caseId and read notes in writtenAt order from
        // the index.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_case_notes_caseId_writtenAt` ON `case_notes` (`caseId`, `writtenAt`)")
        // onServer is the only column with a DEFAULT. The validator expects the default as the
        // text "0", which matches DEFAULT 0 here, so omitting onServer on insert gives 0.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `watch` (`id` TEXT NOT NULL, `chain` TEXT NOT NULL, `kind` TEXT NOT NULL, `target` TEXT NOT NULL, `label` TEXT NOT NULL, `armed` INTEGER NOT NULL, `lastCheckedAt` INTEGER, `onServer` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_watch_chain_target` ON `watch` (`chain`, `target`)")
        // events.read is INTEGER while board.read is TEXT. Each table is validated on its own, so
        // the shared name does not clash. watchId may be NULL, so an event need not belong to a
        // watch row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` TEXT NOT NULL, `watchId` TEXT, `channel` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `evidence` TEXT, `deepLink` TEXT, `raisedAt` INTEGER NOT NULL, `read` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_events_raisedAt` ON `events` (`raisedAt`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_events_read` ON `events` (`read`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_events_watchId` ON `events` (`watchId`)")
        // room_master_table keeps the identity hash of the schema that last wrote this file.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The row id is fixed, so INSERT OR REPLACE overwrites the single row instead of adding a
        // new one each time tables are created.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af00dcde3f44b0ac4413d8924f64b688')")
    }

    /**
     * Drops the six entity tables together with their indices; IF EXISTS keeps the call harmless
     * on a partly built file.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `snapshots`")
        connection.execSQL("DROP TABLE IF EXISTS `board`")
        connection.execSQL("DROP TABLE IF EXISTS `cases`")
        connection.execSQL("DROP TABLE IF EXISTS `case_notes`")
        connection.execSQL("DROP TABLE IF EXISTS `watch`")
        connection.execSQL("DROP TABLE IF EXISTS `events`")
    }

    /**
     * Builds the expected TableInfo for each table, reads the live shape with TableInfo.read, and
     * compares the two with equals. It returns at the first mismatch with a message naming the
     * table, its entity class and both descriptions, so later tables are not checked in that case.
     * Tables are checked in the same order as they are created.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val information = mutableMapOf<String, TableInfo.Column>()
        // Column arguments are name, declared type, notNull, position in the primary key (1 for
        // the single key column, 0 for all others), default value, and a creation marker. Here id
        // is the sole primary key column.
        information["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        information["payload"] = TableInfo.Column("payload", "TEXT", true, 0, null, 1)
        information["provider"] = TableInfo.Column("provider", "TEXT", true, 0, null, 1)
        information["observedAt"] = TableInfo.Column("observedAt", "INTEGER", true, 0, null, 1)
        // The two empty sets are the expected foreign keys and indices. Because they are empty
        // rather than absent, any index or foreign key found on the live snapshots table makes the
        // comparison fail.
        val expected = TableInfo("snapshots", information, mutableSetOf(), mutableSetOf())
        // Reads the actual columns, foreign keys and indices of the table from the open
        // connection.
        val found = TableInfo.read(connection, "snapshots")
        if (!expected.equals(found)) {
            // The message embeds both descriptions, so a failure shows exactly which column or
            // index differs.
            return RoomOpenDelegate.ValidationResult(false, "snapshots(com.ixrerio.world.data.local.SnapshotEntity).\n Expected:\n$expected\n Found:\n$found")
        }
        val informationBoard = mutableMapOf<String, TableInfo.Column>()
        informationBoard["slug"] = TableInfo.Column("slug", "TEXT", true, 1, null, 1)
        informationBoard["rank"] = TableInfo.Column("rank", "INTEGER", true, 0, null, 1)
        informationBoard["symbol"] = TableInfo.Column("symbol", "TEXT", true, 0, null, 1)
        informationBoard["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
        informationBoard["chain"] = TableInfo.Column("chain", "TEXT", true, 0, null, 1)
        informationBoard["category"] = TableInfo.Column("category", "TEXT", true, 0, null, 1)
        informationBoard["priceUsd"] = TableInfo.Column("priceUsd", "REAL", true, 0, null, 1)
        informationBoard["marketCapUsd"] = TableInfo.Column("marketCapUsd", "REAL", true, 0, null, 1)
        informationBoard["volume24hUsd"] = TableInfo.Column("volume24hUsd", "REAL", true, 0, null, 1)
        informationBoard["turnoverPercent"] = TableInfo.Column("turnoverPercent", "REAL", true, 0, null, 1)
        informationBoard["change1hPercent"] = TableInfo.Column("change1hPercent", "REAL", true, 0, null, 1)
        informationBoard["change24hPercent"] = TableInfo.Column("change24hPercent", "REAL", true, 0, null, 1)
        informationBoard["change7dPercent"] = TableInfo.Column("change7dPercent", "REAL", true, 0, null, 1)
        informationBoard["prismScore"] = TableInfo.Column("prismScore", "INTEGER", true, 0, null, 1)
        informationBoard["riskLevel"] = TableInfo.Column("riskLevel", "TEXT", true, 0, null, 1)
        informationBoard["momentum"] = TableInfo.Column("momentum", "TEXT", true, 0, null, 1)
        informationBoard["anomalyScore"] = TableInfo.Column("anomalyScore", "INTEGER", true, 0, null, 1)
        informationBoard["prismRank"] = TableInfo.Column("prismRank", "INTEGER", false, 0, null, 1)
        informationBoard["anomalyRank"] = TableInfo.Column("anomalyRank", "INTEGER", false, 0, null, 1)
        informationBoard["disputedReason"] = TableInfo.Column("disputedReason", "TEXT", false, 0, null, 1)
        informationBoard["read"] = TableInfo.Column("read", "TEXT", true, 0, null, 1)
        informationBoard["nextCheck"] = TableInfo.Column("nextCheck", "TEXT", true, 0, null, 1)
        informationBoard["evidenceJson"] = TableInfo.Column("evidenceJson", "TEXT", true, 0, null, 1)
        informationBoard["href"] = TableInfo.Column("href", "TEXT", true, 0, null, 1)
        informationBoard["seriesJson"] = TableInfo.Column("seriesJson", "TEXT", true, 0, null, 1)
        informationBoard["provider"] = TableInfo.Column("provider", "TEXT", true, 0, null, 1)
        informationBoard["observedAt"] = TableInfo.Column("observedAt", "INTEGER", true, 0, null, 1)
        val indicesBoard = mutableSetOf<TableInfo.Index>()
        // Index arguments are name, unique flag, columns and one sort order per column. Both board
        // indices are non-unique single-column ascending indices.
        indicesBoard.add(TableInfo.Index("index_board_rank", false, listOf("rank"), listOf("ASC")))
        indicesBoard.add(TableInfo.Index("index_board_symbol", false, listOf("symbol"), listOf("ASC")))
        // board expects no foreign keys and exactly these two indices.
        val expectedBoard = TableInfo("board", informationBoard, mutableSetOf(), indicesBoard)
        val foundBoard = TableInfo.read(connection, "board")
        if (!expectedBoard.equals(foundBoard)) {
            return RoomOpenDelegate.ValidationResult(false, "board(com.ixrerio.world.data.local.BoardAssetEntity).\n Expected:\n$expectedBoard\n Found:\n$foundBoard")
        }
        val informationCases = mutableMapOf<String, TableInfo.Column>()
        informationCases["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        informationCases["chain"] = TableInfo.Column("chain", "TEXT", true, 0, null, 1)
        informationCases["kind"] = TableInfo.Column("kind", "TEXT", true, 0, null, 1)
        informationCases["target"] = TableInfo.Column("target", "TEXT", true, 0, null, 1)
        informationCases["title"] = TableInfo.Column("title", "TEXT", true, 0, null, 1)
        informationCases["status"] = TableInfo.Column("status", "TEXT", true, 0, null, 1)
        informationCases["investigationJson"] = TableInfo.Column("investigationJson", "TEXT", false, 0, null, 1)
        informationCases["createdAt"] = TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1)
        informationCases["updatedAt"] = TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1)
        informationCases["starred"] = TableInfo.Column("starred", "INTEGER", true, 0, null, 1)
        informationCases["provider"] = TableInfo.Column("provider", "TEXT", true, 0, null, 1)
        informationCases["observedAt"] = TableInfo.Column("observedAt", "INTEGER", true, 0, null, 1)
        val indicesCases = mutableSetOf<TableInfo.Index>()
        // Uniqueness is part of the comparison, so a live index on (chain, target) that is not
        // unique fails this check.
        indicesCases.add(TableInfo.Index("index_cases_chain_target", true, listOf("chain", "target"), listOf("ASC", "ASC")))
        indicesCases.add(TableInfo.Index("index_cases_updatedAt", false, listOf("updatedAt"), listOf("ASC")))
        val expectedCases = TableInfo("cases", informationCases, mutableSetOf(), indicesCases)
        val foundCases = TableInfo.read(connection, "cases")
        if (!expectedCases.equals(foundCases)) {
            return RoomOpenDelegate.ValidationResult(false, "cases(com.ixrerio.world.data.local.CaseEntity).\n Expected:\n$expectedCases\n Found:\n$foundCases")
        }
        val informationCaseNotes = mutableMapOf<String, TableInfo.Column>()
        informationCaseNotes["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        informationCaseNotes["caseId"] = TableInfo.Column("caseId", "TEXT", true, 0, null, 1)
        informationCaseNotes["body"] = TableInfo.Column("body", "TEXT", true, 0, null, 1)
        informationCaseNotes["writtenAt"] = TableInfo.Column("writtenAt", "INTEGER", true, 0, null, 1)
        informationCaseNotes["synced"] = TableInfo.Column("synced", "INTEGER", true, 0, null, 1)
        val indicesCaseNotes = mutableSetOf<TableInfo.Index>()
        // The column order must be caseId then writtenAt, with one "ASC" per column, as in the
        // CREATE INDEX statement.
        indicesCaseNotes.add(TableInfo.Index("index_case_notes_caseId_writtenAt", false, listOf("caseId", "writtenAt"), listOf("ASC", "ASC")))
        val expectedCaseNotes = TableInfo("case_notes", informationCaseNotes, mutableSetOf(), indicesCaseNotes)
        val foundCaseNotes = TableInfo.read(connection, "case_notes")
        if (!expectedCaseNotes.equals(foundCaseNotes)) {
            return RoomOpenDelegate.ValidationResult(false, "case_notes(com.ixrerio.world.data.local.CaseNoteEntity).\n Expected:\n$expectedCaseNotes\n Found:\n$foundCaseNotes")
        }
        val informationWatch = mutableMapOf<String, TableInfo.Column>()
        informationWatch["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        informationWatch["chain"] = TableInfo.Column("chain", "TEXT", true, 0, null, 1)
        informationWatch["kind"] = TableInfo.Column("kind", "TEXT", true, 0, null, 1)
        informationWatch["target"] = TableInfo.Column("target", "TEXT", true, 0, null, 1)
        informationWatch["label"] = TableInfo.Column("label", "TEXT", true, 0, null, 1)
        informationWatch["armed"] = TableInfo.Column("armed", "INTEGER", true, 0, null, 1)
        informationWatch["lastCheckedAt"] = TableInfo.Column("lastCheckedAt", "INTEGER", false, 0, null, 1)
        // Unlike every other column, this one passes a default. The string "0" must equal how
        // SQLite reports DEFAULT 0, or the watch check fails.
        informationWatch["onServer"] = TableInfo.Column("onServer", "INTEGER", true, 0, "0", 1)
        val indicesWatch = mutableSetOf<TableInfo.Index>()
        indicesWatch.add(TableInfo.Index("index_watch_chain_target", true, listOf("chain", "target"), listOf("ASC", "ASC")))
        val expectedWatch = TableInfo("watch", informationWatch, mutableSetOf(), indicesWatch)
        val foundWatch = TableInfo.read(connection, "watch")
        if (!expectedWatch.equals(foundWatch)) {
            return RoomOpenDelegate.ValidationResult(false, "watch(com.ixrerio.world.data.local.WatchEntity).\n Expected:\n$expectedWatch\n Found:\n$foundWatch")
        }
        val informationEvent = mutableMapOf<String, TableInfo.Column>()
        informationEvent["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        // watchId, evidence and deepLink are the nullable columns of events, matching the columns
        // that lack NOT NULL in the DDL.
        informationEvent["watchId"] = TableInfo.Column("watchId", "TEXT", false, 0, null, 1)
        informationEvent["channel"] = TableInfo.Column("channel", "TEXT", true, 0, null, 1)
        informationEvent["title"] = TableInfo.Column("title", "TEXT", true, 0, null, 1)
        informationEvent["body"] = TableInfo.Column("body", "TEXT", true, 0, null, 1)
        informationEvent["evidence"] = TableInfo.Column("evidence", "TEXT", false, 0, null, 1)
        informationEvent["deepLink"] = TableInfo.Column("deepLink", "TEXT", false, 0, null, 1)
        informationEvent["raisedAt"] = TableInfo.Column("raisedAt", "INTEGER", true, 0, null, 1)
        informationEvent["read"] = TableInfo.Column("read", "INTEGER", true, 0, null, 1)
        val indicesEvent = mutableSetOf<TableInfo.Index>()
        indicesEvent.add(TableInfo.Index("index_events_raisedAt", false, listOf("raisedAt"), listOf("ASC")))
        indicesEvent.add(TableInfo.Index("index_events_read", false, listOf("read"), listOf("ASC")))
        // All three events indices must be present and non-unique; a missing or extra index on
        // events fails validation.
        indicesEvent.add(TableInfo.Index("index_events_watchId", false, listOf("watchId"), listOf("ASC")))
        val expectedEvent = TableInfo("events", informationEvent, mutableSetOf(), indicesEvent)
        val foundEvent = TableInfo.read(connection, "events")
        if (!expectedEvent.equals(foundEvent)) {
            return RoomOpenDelegate.ValidationResult(false, "events(com.ixrerio.world.data.local.EventEntity).\n Expected:\n$expectedEvent\n Found:\n$foundEvent")
        }
        // Reached only when all six tables match, and it carries no message.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
