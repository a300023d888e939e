/*
 * Loads up to a fixed number of board rows, lowest rank first, and maps each result row to a
 * BoardAssetEntity. Column positions are gathered once, and then each row is read in a loop. The
 * class is itself a function from a connection to a list, so it can be passed wherever connection
 * work is expected. The statement is closed whether mapping succeeds or a read throws.
 */
package app.store

import m3.*
import app.export.formatCount
import c0.A0_2
import m3.a_2
import o1.k_2
import o1.u_2

/**
 * limit is fixed per instance, so BoardRowsQuery(20) yields at most twenty rows. A limit of 0
 * gives an empty list, and in SQLite a negative LIMIT removes the cap.
 */
class BoardRowsQuery(private val limit: Int) : (a_2) -> List<BoardAssetEntity> {

    // Reads the top board rows, ordered by rank, into entities.
    override fun invoke(connection: a_2): List<BoardAssetEntity> {
        // ORDER BY runs before LIMIT, so the cap keeps the best-ranked rows rather than an
        // arbitrary subset. Rows with equal rank come back in no guaranteed order.
        val statement = connection.l0("SELECT * FROM board ORDER BY rank ASC LIMIT ?")
        val list: ArrayList<BoardAssetEntity>
        try {
            statement.g(limit, 1)
            // All index lookups happen here, before any row is read, and the loop reuses them for
            // every row.
            val slugIndex = A0_2.q(statement, "slug")
            val rankIndex = A0_2.q(statement, "rank")
            val symbolIndex = A0_2.q(statement, "symbol")
            val nameIndex = A0_2.q(statement, "name")
            val chainIndex = A0_2.q(statement, "chain")
            val categoryIndex = A0_2.q(statement, "category")
            val priceUsdIndex = A0_2.q(statement, "priceUsd")
            val marketCapUsdIndex = A0_2.q(statement, "marketCapUsd")
            val volume24hUsdIndex = A0_2.q(statement, "volume24hUsd")
            val turnoverPercentIndex = A0_2.q(statement, "turnoverPercent")
            val change1hPercentIndex = A0_2.q(statement, "change1hPercent")
            val change24hPercentIndex = A0_2.q(statement, "change24hPercent")
            val change7dPercentIndex = A0_2.q(statement, "change7dPercent")
            val prismScoreIndex = A0_2.q(statement, "prismScore")
            val riskLevelIndex = A0_2.q(statement, "riskLevel")
            val momentumIndex = A0_2.q(statement, "momentum")
            val anomalyScoreIndex = A0_2.q(statement, "anomalyScore")
            val prismRankIndex = A0_2.q(statement, "prismRank")
            val anomalyRankIndex = A0_2.q(statement, "anomalyRank")
            val disputedReasonIndex = A0_2.q(statement, "disputedReason")
            val readIndex = A0_2.q(statement, "read")
            val nextCheckIndex = A0_2.q(statement, "nextCheck")
            val evidenceJsonIndex = A0_2.q(statement, "evidenceJson")
            val hrefIndex = A0_2.q(statement, "href")
            val seriesJsonIndex = A0_2.q(statement, "seriesJson")
            val providerIndex = A0_2.q(statement, "provider")
            val observedAtIndex = A0_2.q(statement, "observedAt")
            list = ArrayList()
            // Each pass builds one entity. When the query matches nothing, the loop never runs and
            // an empty list is returned.
            while (statement.e0()) {
                val slug = statement.p(slugIndex)
                // toInt keeps only the low 32 bits, so a stored value above Int.MAX_VALUE would
                // wrap. observedAt stays Long.
                val rank = statement.N(rankIndex).toInt()
                val symbol = statement.p(symbolIndex)
                val name = statement.p(nameIndex)
                val chain = statement.p(chainIndex)
                val category = statement.p(categoryIndex)
                val priceUsd = statement.E(priceUsdIndex)
                val marketCapUsd = statement.E(marketCapUsdIndex)
                val volume24hUsd = statement.E(volume24hUsdIndex)
                val turnoverPercent = statement.E(turnoverPercentIndex)
                val change1hPercent = statement.E(change1hPercentIndex)
                val change24hPercent = statement.E(change24hPercentIndex)
                val change7dPercent = statement.E(change7dPercentIndex)
                val prismScore = statement.N(prismScoreIndex).toInt()
                val riskLevel = statement.p(riskLevelIndex)
                val momentum = statement.p(momentumIndex)
                val anomalyScore = statement.N(anomalyScoreIndex).toInt()
                // Only these three fields are checked before reading, matching their Int? and
                // String? types in BoardAssetEntity.
                val prismRank: Int? =
                    if (statement.Y(prismRankIndex)) null else statement.N(prismRankIndex).toInt()
                val anomalyRank: Int? =
                    if (statement.Y(anomalyRankIndex)) null else statement.N(anomalyRankIndex).toInt()
                val disputedReason: String? =
                    if (statement.Y(disputedReasonIndex)) null else statement.p(disputedReasonIndex)
                val read = statement.p(readIndex)
                val nextCheck = statement.p(nextCheckIndex)
                val evidenceJson = statement.p(evidenceJsonIndex)
                val href = statement.p(hrefIndex)
                val seriesJson = statement.p(seriesJsonIndex)
                val provider = statement.p(providerIndex)
                val observedAt = statement.N(observedAtIndex)
                // Arguments are positional in the entity's declaration order, so any column added
                // or reordered there needs the same change here.
                list.add(
                    BoardAssetEntity(
                        slug, rank, symbol, name, chain, category, priceUsd, marketCapUsd, volume24hUsd,
                        turnoverPercent, change1hPercent, change24hPercent, change7dPercent, prismScore,
                        riskLevel, momentum, anomalyScore, prismRank, anomalyRank, disputedReason, read,
                        nextCheck, evidenceJson, href, seriesJson, provider, observedAt,
                    )
                )
            }
        } finally {
            statement.close()
        }
        // list is assigned only inside try, so this line runs only after every row has mapped. Any
        // exception skips it and reaches the caller.
        return list
    }
}

// Semantics for the unseen-count badge: a single spoken description replaces the children's.
fun unseenCountSemantics(count: Int): k_2.() -> Unit = {
    u_2.e(this, formatCount(count) + " since you last looked. Opens the Tape.")
}
