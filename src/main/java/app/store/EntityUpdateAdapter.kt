/*
 * Builds parameterized UPDATE statements for five tables and fills their placeholders from one
 * entity. The integer [variant] picks both the SQL text and the entity type. j returns a statement
 * with one ? per SET column plus a final ? for the key in the WHERE clause. f writes the entity's
 * fields into those positions in the same order. Both methods switch on the same variant values,
 * so 0 through 3 and the else branch must stay paired with the same table in each.
 */
package app.store

import m3.*

/** Update adapter for the board, cases, events, snapshots and watch tables, picked by [variant]. */
public class EntityUpdateAdapter(@JvmField public val variant: Int) : c3.c_2(0) {

    /**
     * Any variant outside 0 to 3, including negative values, falls through to the watch statement.
     */
    public override fun j(): String = when (variant) {
        // The key column slug appears in the SET list and again in the WHERE clause, so the row is
        // matched by the bound slug and its key is written back to that same value. 27 SET columns
        // plus the WHERE key give 28 placeholders.
        0 -> "UPDATE `board` SET `slug` = ?,`rank` = ?,`symbol` = ?,`name` = ?,`chain` = ?,`category` = ?,`priceUsd` = ?,`marketCapUsd` = ?,`volume24hUsd` = ?,`turnoverPercent` = ?,`change1hPercent` = ?,`change24hPercent` = ?,`change7dPercent` = ?,`prismScore` = ?,`riskLevel` = ?,`momentum` = ?,`anomalyScore` = ?,`prismRank` = ?,`anomalyRank` = ?,`disputedReason` = ?,`read` = ?,`nextCheck` = ?,`evidenceJson` = ?,`href` = ?,`seriesJson` = ?,`provider` = ?,`observedAt` = ? WHERE `slug` = ?"
        1 -> "UPDATE `cases` SET `id` = ?,`chain` = ?,`kind` = ?,`target` = ?,`title` = ?,`status` = ?,`investigationJson` = ?,`createdAt` = ?,`updatedAt` = ?,`starred` = ?,`provider` = ?,`observedAt` = ? WHERE `id` = ?"
        2 -> "UPDATE `events` SET `id` = ?,`watchId` = ?,`channel` = ?,`title` = ?,`body` = ?,`evidence` = ?,`deepLink` = ?,`raisedAt` = ?,`read` = ? WHERE `id` = ?"
        3 -> "UPDATE `snapshots` SET `id` = ?,`payload` = ?,`provider` = ?,`observedAt` = ? WHERE `id` = ?"
        else -> "UPDATE `watch` SET `id` = ?,`chain` = ?,`kind` = ?,`target` = ?,`label` = ?,`armed` = ?,`lastCheckedAt` = ?,`onServer` = ? WHERE `id` = ?"
    }

    /**
     * The cast in each branch throws ClassCastException when [entity] is not the class that
     * matches [variant]. Positions are 1-based and must follow the column order of the text from
     * j. Some calls take the position first and others take it last.
     */
    public override fun f(statement: m3.c_2, entity: Any) {
        when (variant) {
            0 -> {
                val entity = entity as BoardAssetEntity
                statement.P(1, entity.slug)
                // Int fields are widened with toLong before being passed to g.
                statement.g(entity.rank.toLong(), 2)
                statement.P(3, entity.symbol)
                statement.P(4, entity.name)
                statement.P(5, entity.chain)
                statement.P(6, entity.category)
                statement.c(entity.priceUsd, 7)
                statement.c(entity.marketCapUsd, 8)
                statement.c(entity.volume24hUsd, 9)
                statement.c(entity.turnoverPercent, 10)
                statement.c(entity.change1hPercent, 11)
                statement.c(entity.change24hPercent, 12)
                statement.c(entity.change7dPercent, 13)
                statement.g(entity.prismScore.toLong(), 14)
                statement.P(15, entity.riskLevel)
                statement.P(16, entity.momentum)
                statement.g(entity.anomalyScore.toLong(), 17)
                val _tmpPrismRank = entity.prismRank
                // Nullable fields pass only the position to e when the value is null, so every
                // placeholder is still covered and the count stays fixed.
                if (_tmpPrismRank == null) {
                    statement.e(18)
                } else {
                    statement.g(_tmpPrismRank.toLong(), 18)
                }
                val _tmpAnomalyRank = entity.anomalyRank
                if (_tmpAnomalyRank == null) {
                    statement.e(19)
                } else {
                    statement.g(_tmpAnomalyRank.toLong(), 19)
                }
                val _tmpDisputedReason = entity.disputedReason
                if (_tmpDisputedReason == null) {
                    statement.e(20)
                } else {
                    statement.P(20, _tmpDisputedReason)
                }
                statement.P(21, entity.read)
                statement.P(22, entity.nextCheck)
                statement.P(23, entity.evidenceJson)
                statement.P(24, entity.href)
                statement.P(25, entity.seriesJson)
                statement.P(26, entity.provider)
                statement.g(entity.observedAt, 27)
                // Position 28 is the WHERE placeholder, so it repeats slug to target the row whose
                // key equals the entity's slug.
                statement.P(28, entity.slug)
            }
            1 -> {
                val entity = entity as CaseEntity
                statement.P(1, entity.id)
                statement.P(2, entity.chain)
                statement.P(3, entity.kind)
                statement.P(4, entity.target)
                statement.P(5, entity.title)
                statement.P(6, entity.status)
                val _tmpInvestigationJson = entity.investigationJson
                if (_tmpInvestigationJson == null) {
                    statement.e(7)
                } else {
                    statement.P(7, _tmpInvestigationJson)
                }
                statement.g(entity.createdAt, 8)
                statement.g(entity.updatedAt, 9)
                // Booleans are written as 1 or 0; for example, starred = true gives 1L at position
                // 10.
                val _tmp = if (entity.starred) 1 else 0
                statement.g(_tmp.toLong(), 10)
                statement.P(11, entity.provider)
                statement.g(entity.observedAt, 12)
                // The id at position 13 fills the WHERE key, one past the 12 SET columns.
                statement.P(13, entity.id)
            }
            2 -> {
                val entity = entity as EventEntity
                statement.P(1, entity.id)
                val _tmpWatchId = entity.watchId
                if (_tmpWatchId == null) {
                    statement.e(2)
                } else {
                    statement.P(2, _tmpWatchId)
                }
                statement.P(3, entity.channel)
                statement.P(4, entity.title)
                statement.P(5, entity.body)
                val _tmpEvidence = entity.evidence
                if (_tmpEvidence == null) {
                    statement.e(6)
                } else {
                    statement.P(6, _tmpEvidence)
                }
                val _tmpDeepLink = entity.deepLink
                if (_tmpDeepLink == null) {
                    statement.e(7)
                } else {
                    statement.P(7, _tmpDeepLink)
                }
                statement.g(entity.raisedAt, 8)
                val _tmp = if (entity.read) 1 else 0
                statement.g(_tmp.toLong(), 9)
                // Events have 9 SET columns, so the WHERE id lands at position 10.
                statement.P(10, entity.id)
            }
            3 -> {
                val entity = entity as SnapshotEntity
                statement.P(1, entity.id)
                statement.P(2, entity.payload)
                statement.P(3, entity.provider)
                statement.g(entity.observedAt, 4)
                // Four SET columns come first, then the key at position 5.
                statement.P(5, entity.id)
            }
            else -> {
                // The else branch expects a WatchEntity for every variant not in 0 to 3.
                val entity = entity as WatchEntity
                statement.P(1, entity.id)
                statement.P(2, entity.chain)
                statement.P(3, entity.kind)
                statement.P(4, entity.target)
                statement.P(5, entity.label)
                val _tmp = if (entity.armed) 1 else 0
                statement.g(_tmp.toLong(), 6)
                val _tmpLastCheckedAt = entity.lastCheckedAt
                if (_tmpLastCheckedAt == null) {
                    statement.e(7)
                } else {
                    statement.g(_tmpLastCheckedAt, 7)
                }
                // armed and onServer each become 1 or 0, at positions 6 and 8.
                val _tmp_1 = if (entity.onServer) 1 else 0
                statement.g(_tmp_1.toLong(), 8)
                statement.P(9, entity.id)
            }
        }
    }
}
