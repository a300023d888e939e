/*
 * Holds the two SchemaMigration instances, each pairing a version range with a step, and a board
 * sync that writes the given rows and then removes every other board row.
 */
package app.store

import sqlstore.appendPlaceholders
import sqlstore.performSuspending

/**
 * Schema migrations.
 *
 * v1→v2: adds the board rank columns (`prismRank`, `anomalyRank`) and `disputedReason`.
 *
 * v2→v3: adds the watch `onServer` flag (default false).
 */
object BoardMigrations {
    val MIGRATION_1_2 = SchemaMigration(1, 2, 0)
    /**
     * Step 1 is handled by the else branch, which adds the watch onServer column.
     */
    val MIGRATION_2_3 = SchemaMigration(2, 3, 1)

    /** Writes the given board rows, then deletes every board row whose slug is not among them. */
    suspend fun pruneBoards(dao: AlertDao, entries: List<BoardAssetEntity>) {
        // Writing comes before deleting, and both use the same slug list, so only the given slugs
        // remain afterwards.
        performSuspending(BoardWriteBlock(0, dao, entries), dao.database, false, true)
        val slugs = entries.map { it.slug }
        val builder = StringBuilder()
        builder.append("DELETE FROM board WHERE slug NOT IN (")
        appendPlaceholders(slugs.size, builder)
        val sql = builder.append(")").toString()
        performSuspending(BoardWriteBlock(1, sql, slugs), dao.database, false, true)
    }
}
