@file:Suppress("UNCHECKED_CAST")

package app.store

// What UpdateAllContinuation calls: the board DAO under its compiled name, and the body of the board's
// replace that the DAO runs inside one transaction.

/** The board table's DAO, as UpdateAllContinuation names it. */
typealias EntityDaoImpl = com.ixrerio.world.data.local.SentinelRuleDao_Impl

/** [AlertDao.replaceBoard]'s body: writes [entities] and removes every other board row ([BoardMigrations.pruneBoards]). */
internal suspend fun updateAll(dao: EntityDaoImpl, entities: List<*>) =
    BoardMigrations.pruneBoards(dao, entities as List<BoardAssetEntity>)
