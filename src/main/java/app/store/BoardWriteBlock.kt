package app.store

/**
 * The board table's writes that [BoardMigrations.pruneBoards] runs are [ActionDispatcher]'s kinds 0 (upsert the
 * rows through the AlertDao) and 1 (run the statement with the strings bound in order).
 */
typealias BoardWriteBlock = ActionDispatcher
