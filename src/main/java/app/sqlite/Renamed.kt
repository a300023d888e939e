package app.sqlite

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.sqlite,
 * each pointing at the real class or member.
 */

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * `OpenHelperFactory(3, context)`: the work database's open helper factory: its file in the no-backup
 * directory, rebuilt if corrupt (framework open helper).
 */
class OpenHelperFactory(@Suppress("UNUSED_PARAMETER") id: Int, private val context: Context) : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val builder = SupportSQLiteOpenHelper.Configuration.builder(context)
        builder.name(configuration.name).callback(configuration.callback).noBackupDirectory(true).allowDataLossOnRecovery(true)
        return FrameworkSQLiteOpenHelperFactory().create(builder.build())
    }
}
