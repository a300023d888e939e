package app.store

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

// Binds one entity type to its INSERT statement; index selects the table.
class StoreInsertAdapter(val index: Int) : EntityInsertAdapter<Any>() {

    /**
     * Positions are 1-based and must follow the column order of the matching createQuery string.
     */
    override fun bind(statement: SQLiteStatement, value: Any) {
        when (index) {
            0 -> {
                value as BoardAssetEntity
                statement.bindText(1, value.slug)
                // Int fields are widened to Long for binding, and the read side narrows them back
                // with toInt.
                statement.bindLong(2, value.rank.toLong())
                statement.bindText(3, value.symbol)
                statement.bindText(4, value.name)
                statement.bindText(5, value.chain)
                statement.bindText(6, value.category)
                // The seven Double columns are bound with bindDouble in the same order as the column list,
                // positions 7–13.
                statement.bindDouble(7, value.priceUsd)
                statement.bindDouble(8, value.marketCapUsd)
                statement.bindDouble(9, value.volume24hUsd)
                statement.bindDouble(10, value.turnoverPercent)
                statement.bindDouble(11, value.change1hPercent)
                statement.bindDouble(12, value.change24hPercent)
                statement.bindDouble(13, value.change7dPercent)
                statement.bindLong(14, value.prismScore.toLong())
                statement.bindText(15, value.riskLevel)
                statement.bindText(16, value.momentum)
                statement.bindLong(17, value.anomalyScore.toLong())
                val _tmpPrismRank = value.prismRank
                // A null field is bound as SQL NULL through bindNull; reads check for NULL before
                // converting.
                if (_tmpPrismRank == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, _tmpPrismRank.toLong())
                }
                val _tmpAnomalyRank = value.anomalyRank
                if (_tmpAnomalyRank == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindLong(19, _tmpAnomalyRank.toLong())
                }
                val _tmpDisputedReason = value.disputedReason
                if (_tmpDisputedReason == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmpDisputedReason)
                }
                statement.bindText(21, value.read)
                statement.bindText(22, value.nextCheck)
                statement.bindText(23, value.evidenceJson)
                statement.bindText(24, value.href)
                statement.bindText(25, value.seriesJson)
                statement.bindText(26, value.provider)
                // observedAt fills the last position, 27, matching the 27 placeholders of the
                // board INSERT.
                statement.bindLong(27, value.observedAt)
            }
            1 -> {
                value as CaseNoteEntity
                statement.bindText(1, value.id)
                statement.bindText(2, value.caseId)
                statement.bindText(3, value.body)
                statement.bindLong(4, value.writtenAt)
                // A Boolean is stored as 1 or 0; reads treat any nonzero value as true.
                statement.bindLong(5, if (value.synced) 1L else 0L)
            }
            2 -> {
                value as CaseEntity
                statement.bindText(1, value.id)
                statement.bindText(2, value.chain)
                statement.bindText(3, value.kind)
                statement.bindText(4, value.target)
                statement.bindText(5, value.title)
                statement.bindText(6, value.status)
                val _tmpInvestigationJson = value.investigationJson
                if (_tmpInvestigationJson == null) {
                    // A null investigationJson is stored as SQL NULL rather than an empty string.
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpInvestigationJson)
                }
                statement.bindLong(8, value.createdAt)
                statement.bindLong(9, value.updatedAt)
                statement.bindLong(10, if (value.starred) 1L else 0L)
                statement.bindText(11, value.provider)
                statement.bindLong(12, value.observedAt)
            }
            3 -> {
                value as EventEntity
                statement.bindText(1, value.id)
                val _tmpWatchId = value.watchId
                if (_tmpWatchId == null) {
                    // A null watchId stays NULL, so this event is skipped by the watchId lookup in
                    // StoreAction index 6.
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpWatchId)
                }
                statement.bindText(3, value.channel)
                statement.bindText(4, value.title)
                statement.bindText(5, value.body)
                val _tmpEvidence = value.evidence
                if (_tmpEvidence == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpEvidence)
                }
                val _tmpDeepLink = value.deepLink
                if (_tmpDeepLink == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpDeepLink)
                }
                statement.bindLong(8, value.raisedAt)
                statement.bindLong(9, if (value.read) 1L else 0L)
            }
            4 -> {
                value as SnapshotEntity
                statement.bindText(1, value.id)
                statement.bindText(2, value.payload)
                statement.bindText(3, value.provider)
                statement.bindLong(4, value.observedAt)
            }
            else -> {
                // Any index above 4 binds a WatchEntity; it must pair with the last branch of createQuery.
                value as WatchEntity
                statement.bindText(1, value.id)
                statement.bindText(2, value.chain)
                statement.bindText(3, value.kind)
                statement.bindText(4, value.target)
                statement.bindText(5, value.label)
                statement.bindLong(6, if (value.armed) 1L else 0L)
                val _tmpLastCheckedAt = value.lastCheckedAt
                if (_tmpLastCheckedAt == null) {
                    statement.bindNull(7)
                } else {
                    // lastCheckedAt is a nullable Long bound directly, with no narrowing.
                    statement.bindLong(7, _tmpLastCheckedAt)
                }
                statement.bindLong(8, if (value.onServer) 1L else 0L)
            }
        }
    }

    /**
     * Each string's placeholder count equals the positions bound in bind for the same index, for
     * example 27 for board and 5 for case_notes.
     */
    override fun createQuery(): String = when (index) {
        0 -> "INSERT INTO `board` (`slug`,`rank`,`symbol`,`name`,`chain`,`category`,`priceUsd`,`marketCapUsd`,`volume24hUsd`,`turnoverPercent`,`change1hPercent`,`change24hPercent`,`change7dPercent`,`prismScore`,`riskLevel`,`momentum`,`anomalyScore`,`prismRank`,`anomalyRank`,`disputedReason`,`read`,`nextCheck`,`evidenceJson`,`href`,`seriesJson`,`provider`,`observedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Only case notes use OR REPLACE, so a note that clashes with an existing unique key
        // overwrites that row. The other tables use plain INSERT, where such a clash fails the
        // statement.
        1 -> "INSERT OR REPLACE INTO `case_notes` (`id`,`caseId`,`body`,`writtenAt`,`synced`) VALUES (?,?,?,?,?)"
        2 -> "INSERT INTO `cases` (`id`,`chain`,`kind`,`target`,`title`,`status`,`investigationJson`,`createdAt`,`updatedAt`,`starred`,`provider`,`observedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        3 -> "INSERT INTO `events` (`id`,`watchId`,`channel`,`title`,`body`,`evidence`,`deepLink`,`raisedAt`,`read`) VALUES (?,?,?,?,?,?,?,?,?)"
        4 -> "INSERT INTO `snapshots` (`id`,`payload`,`provider`,`observedAt`) VALUES (?,?,?,?)"
        else -> "INSERT INTO `watch` (`id`,`chain`,`kind`,`target`,`label`,`armed`,`lastCheckedAt`,`onServer`) VALUES (?,?,?,?,?,?,?,?)"
    }
}
