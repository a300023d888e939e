/*
 * Builds parameterized UPDATE statements for five tables and fills their placeholders from one
 * entity. The integer [variant] picks both the SQL text and the entity type. createQuery returns a statement
 * with one ? per SET column plus a final ? for the key in the WHERE clause. bind writes the entity's
 * fields into those positions in the same order. Both methods switch on the same variant values,
 * so 0 through 3 and the else branch must stay paired with the same table in each.
 */
package app.store

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

/** Update adapter for the board, cases, events, snapshots and watch tables, picked by [variant]. */
public class EntityUpdateAdapter(@JvmField public val variant: Int) : EntityDeleteOrUpdateAdapter<Any>() {

    /**
     * Any variant outside 0 to 3, including negative values, falls through to the watch statement.
     */
    public override fun createQuery(): String = when (variant) {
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
     * createQuery.
     */
    public override fun bind(statement: SQLiteStatement, entity: Any) {
        when (variant) {
            0 -> {
                val entity = entity as BoardAssetEntity
                statement.bindText(1, entity.slug)
                // Int fields are widened with toLong before being passed to bindLong.
                statement.bindLong(2, entity.rank.toLong())
                statement.bindText(3, entity.symbol)
                statement.bindText(4, entity.name)
                statement.bindText(5, entity.chain)
                statement.bindText(6, entity.category)
                statement.bindDouble(7, entity.priceUsd)
                statement.bindDouble(8, entity.marketCapUsd)
                statement.bindDouble(9, entity.volume24hUsd)
                statement.bindDouble(10, entity.turnoverPercent)
                statement.bindDouble(11, entity.change1hPercent)
                statement.bindDouble(12, entity.change24hPercent)
                statement.bindDouble(13, entity.change7dPercent)
                statement.bindLong(14, entity.prismScore.toLong())
                statement.bindText(15, entity.riskLevel)
                statement.bindText(16, entity.momentum)
                statement.bindLong(17, entity.anomalyScore.toLong())
                val _tmpPrismRank = entity.prismRank
                // Nullable fields pass only the position to bindNull when the value is null, so every
                // placeholder is still covered and the count stays fixed.
                if (_tmpPrismRank == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, _tmpPrismRank.toLong())
                }
                val _tmpAnomalyRank = entity.anomalyRank
                if (_tmpAnomalyRank == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindLong(19, _tmpAnomalyRank.toLong())
                }
                val _tmpDisputedReason = entity.disputedReason
                if (_tmpDisputedReason == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmpDisputedReason)
                }
                statement.bindText(21, entity.read)
                statement.bindText(22, entity.nextCheck)
                statement.bindText(23, entity.evidenceJson)
                statement.bindText(24, entity.href)
                statement.bindText(25, entity.seriesJson)
                statement.bindText(26, entity.provider)
                statement.bindLong(27, entity.observedAt)
                // Position 28 is the WHERE placeholder, so it repeats slug to target the row whose
                // key equals the entity's slug.
                statement.bindText(28, entity.slug)
            }
            1 -> {
                val entity = entity as CaseEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.chain)
                statement.bindText(3, entity.kind)
                statement.bindText(4, entity.target)
                statement.bindText(5, entity.title)
                statement.bindText(6, entity.status)
                val _tmpInvestigationJson = entity.investigationJson
                if (_tmpInvestigationJson == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpInvestigationJson)
                }
                statement.bindLong(8, entity.createdAt)
                statement.bindLong(9, entity.updatedAt)
                // Booleans are written as 1 or 0; for example, starred = true gives 1L at position
                // 10.
                val _tmp = if (entity.starred) 1 else 0
                statement.bindLong(10, _tmp.toLong())
                statement.bindText(11, entity.provider)
                statement.bindLong(12, entity.observedAt)
                // The id at position 13 fills the WHERE key, one past the 12 SET columns.
                statement.bindText(13, entity.id)
            }
            2 -> {
                val entity = entity as EventEntity
                statement.bindText(1, entity.id)
                val _tmpWatchId = entity.watchId
                if (_tmpWatchId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpWatchId)
                }
                statement.bindText(3, entity.channel)
                statement.bindText(4, entity.title)
                statement.bindText(5, entity.body)
                val _tmpEvidence = entity.evidence
                if (_tmpEvidence == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpEvidence)
                }
                val _tmpDeepLink = entity.deepLink
                if (_tmpDeepLink == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpDeepLink)
                }
                statement.bindLong(8, entity.raisedAt)
                val _tmp = if (entity.read) 1 else 0
                statement.bindLong(9, _tmp.toLong())
                // Events have 9 SET columns, so the WHERE id lands at position 10.
                statement.bindText(10, entity.id)
            }
            3 -> {
                val entity = entity as SnapshotEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.payload)
                statement.bindText(3, entity.provider)
                statement.bindLong(4, entity.observedAt)
                // Four SET columns come first, then the key at position 5.
                statement.bindText(5, entity.id)
            }
            else -> {
                // The else branch expects a WatchEntity for every variant not in 0 to 3.
                val entity = entity as WatchEntity
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.chain)
                statement.bindText(3, entity.kind)
                statement.bindText(4, entity.target)
                statement.bindText(5, entity.label)
                val _tmp = if (entity.armed) 1 else 0
                statement.bindLong(6, _tmp.toLong())
                val _tmpLastCheckedAt = entity.lastCheckedAt
                if (_tmpLastCheckedAt == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpLastCheckedAt)
                }
                // armed and onServer each become 1 or 0, at positions 6 and 8.
                val _tmp_1 = if (entity.onServer) 1 else 0
                statement.bindLong(8, _tmp_1.toLong())
                statement.bindText(9, entity.id)
            }
        }
    }
}
