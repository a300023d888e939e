package app.database

/*
 * Compatibility layer: `app.database.DatabaseOpener` is androidx.sqlite's `SQLiteDriver` under a renamed name
 * (TaskDispatcher kind 8); `open(fileName)` is its own member.
 */

typealias DatabaseOpener = androidx.sqlite.SQLiteDriver
