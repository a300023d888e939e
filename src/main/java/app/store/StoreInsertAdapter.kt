/*
 * Pairs an SQL INSERT text with the code that supplies its parameter values, both chosen by the
 * index given at construction. The indexes map to 0 board, 1 case_notes, 2 cases, 3 events, 4
 * snapshots, and any other value to watch. Y casts the value to the entity type for that index and
 * passes each field with the position of its placeholder in e0's text. The column list in e0 and
 * the positions in Y must therefore change together. Booleans go in as 1L or 0L and Int fields are
 * widened to Long, matching how StoreAction reads them back.
 */
package app.store

import m3.*
import c3.d_2
import m3.c_2

// Binds one entity type to its INSERT statement; index selects the table.
class StoreInsertAdapter(val index: Int) : d_2() {

    /**
     * A value of a different entity type than the index expects fails its cast with
     * ClassCastException before anything reaches statement. P and e take the position first, while
     * g and c take the value first and the position second.
     */
    override fun Y(statement: c_2, value: Any?) {
        when (index) {
            0 -> {
                value as BoardAssetEntity
                statement.P(1, value.slug)
                statement.g(value.rank.toLong(), 2)
                statement.P(3, value.symbol)
                statement.P(4, value.name)
                statement.P(5, value.chain)
                statement.P(6, value.category)
                statement.c(value.priceUsd, 7)
                statement.c(value.marketCapUsd, 8)
                statement.c(value.volume24hUsd, 9)
                statement.c(value.turnoverPercent, 10)
                statement.c(value.change1hPercent, 11)
                statement.c(value.change24hPercent, 12)
                statement.c(value.change7dPercent, 13)
                statement.g(value.prismScore.toLong(), 14)
                statement.P(15, value.riskLevel)
                statement.P(16, value.momentum)
                statement.g(value.anomalyScore.toLong(), 17)
                // A nullable field gets an e call at its position instead of a value. The board
                // table has three such fields, at positions 18, 19 and 20.
                val _tmpPrismRank = value.prismRank
                if (_tmpPrismRank == null) {
                    statement.e(18)
                } else {
                    statement.g(_tmpPrismRank.toLong(), 18)
                }
                val _tmpAnomalyRank = value.anomalyRank
                if (_tmpAnomalyRank == null) {
                    statement.e(19)
                } else {
                    statement.g(_tmpAnomalyRank.toLong(), 19)
                }
                val _tmpDisputedReason = value.disputedReason
                if (_tmpDisputedReason == null) {
                    statement.e(20)
                } else {
                    statement.P(20, _tmpDisputedReason)
                }
                statement.P(21, value.read)
                statement.P(22, value.nextCheck)
                statement.P(23, value.evidenceJson)
                statement.P(24, value.href)
                statement.P(25, value.seriesJson)
                statement.P(26, value.provider)
                statement.g(value.observedAt, 27)
            }
            1 -> {
                value as CaseNoteEntity
                statement.P(1, value.id)
                statement.P(2, value.caseId)
                statement.P(3, value.body)
                statement.g(value.writtenAt, 4)
                // synced goes in as 1L or 0L, and StoreAction reads any nonzero value back as
                // true.
                statement.g(if (value.synced) 1L else 0L, 5)
            }
            2 -> {
                value as CaseEntity
                statement.P(1, value.id)
                statement.P(2, value.chain)
                statement.P(3, value.kind)
                statement.P(4, value.target)
                statement.P(5, value.title)
                statement.P(6, value.status)
                val _tmpInvestigationJson = value.investigationJson
                if (_tmpInvestigationJson == null) {
                    statement.e(7)
                } else {
                    statement.P(7, _tmpInvestigationJson)
                }
                statement.g(value.createdAt, 8)
                statement.g(value.updatedAt, 9)
                statement.g(if (value.starred) 1L else 0L, 10)
                statement.P(11, value.provider)
                statement.g(value.observedAt, 12)
            }
            3 -> {
                value as EventEntity
                statement.P(1, value.id)
                val _tmpWatchId = value.watchId
                if (_tmpWatchId == null) {
                    statement.e(2)
                } else {
                    statement.P(2, _tmpWatchId)
                }
                statement.P(3, value.channel)
                statement.P(4, value.title)
                statement.P(5, value.body)
                val _tmpEvidence = value.evidence
                if (_tmpEvidence == null) {
                    statement.e(6)
                } else {
                    statement.P(6, _tmpEvidence)
                }
                val _tmpDeepLink = value.deepLink
                if (_tmpDeepLink == null) {
                    statement.e(7)
                } else {
                    statement.P(7, _tmpDeepLink)
                }
                statement.g(value.raisedAt, 8)
                statement.g(if (value.read) 1L else 0L, 9)
            }
            4 -> {
                value as SnapshotEntity
                statement.P(1, value.id)
                statement.P(2, value.payload)
                statement.P(3, value.provider)
                statement.g(value.observedAt, 4)
            }
            else -> {
                // Every index other than 0 to 4 lands here, including 5 or -1, and its value must
                // then be a WatchEntity.
                value as WatchEntity
                statement.P(1, value.id)
                statement.P(2, value.chain)
                statement.P(3, value.kind)
                statement.P(4, value.target)
                statement.P(5, value.label)
                statement.g(if (value.armed) 1L else 0L, 6)
                val _tmpLastCheckedAt = value.lastCheckedAt
                if (_tmpLastCheckedAt == null) {
                    statement.e(7)
                } else {
                    statement.g(_tmpLastCheckedAt, 7)
                }
                statement.g(if (value.onServer) 1L else 0L, 8)
            }
        }
    }

    /**
     * Only case_notes uses INSERT OR REPLACE. A note whose key already exists therefore overwrites
     * the old row if the table declares that key unique. The other statements are plain INSERT,
     * where the same duplicate makes SQLite report a constraint error instead.
     */
    override fun e0(): String = when (index) {
        // The 27 columns are listed in the same order as positions 1 to 27 in Y. For example,
        // priceUsd is seventh and observedAt is last.
        0 -> "INSERT INTO `board` (`slug`,`rank`,`symbol`,`name`,`chain`,`category`,`priceUsd`,`marketCapUsd`,`volume24hUsd`,`turnoverPercent`,`change1hPercent`,`change24hPercent`,`change7dPercent`,`prismScore`,`riskLevel`,`momentum`,`anomalyScore`,`prismRank`,`anomalyRank`,`disputedReason`,`read`,`nextCheck`,`evidenceJson`,`href`,`seriesJson`,`provider`,`observedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `case_notes` (`id`,`caseId`,`body`,`writtenAt`,`synced`) VALUES (?,?,?,?,?)"
        2 -> "INSERT INTO `cases` (`id`,`chain`,`kind`,`target`,`title`,`status`,`investigationJson`,`createdAt`,`updatedAt`,`starred`,`provider`,`observedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        3 -> "INSERT INTO `events` (`id`,`watchId`,`channel`,`title`,`body`,`evidence`,`deepLink`,`raisedAt`,`read`) VALUES (?,?,?,?,?,?,?,?,?)"
        4 -> "INSERT INTO `snapshots` (`id`,`payload`,`provider`,`observedAt`) VALUES (?,?,?,?)"
        else -> "INSERT INTO `watch` (`id`,`chain`,`kind`,`target`,`label`,`armed`,`lastCheckedAt`,`onServer`) VALUES (?,?,?,?,?,?,?,?)"
    }
}
