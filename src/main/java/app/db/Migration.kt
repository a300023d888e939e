/*
 * Describes one schema step between two versions; subclasses must override the migrate overload
 * their connection reaches, because both default bodies end in NotImplementedError.
 */
package app.db

import app.sqlite.BundledSQLiteConnection
import app.sqlite.Connection
import app.sqlite.db.SupportDatabase

abstract class Migration(
    @JvmField val startVersion: Int,
    @JvmField val endVersion: Int
) {
    open fun migrate(connection: Connection) {
        // Only a bundled connection exposes a SupportDatabase, so only that case is forwarded to
        // the other overload.
        if (connection is BundledSQLiteConnection) {
            migrate(connection.db)
        } else {
            throw NotImplementedError("Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.")
        }
    }

    open fun migrate(db: SupportDatabase) {
        throw NotImplementedError("Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.")
    }
}
