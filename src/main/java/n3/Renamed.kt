package n3

/*
 * Compatibility layer: the names the first commit uses for androidx.sqlite.db classes and members under
 * renamed (R8-style) names in package n3, each pointing at the real class or member of sqlite 2.7.1
 * (Kotlin callers add `import n3.*` for the members).
 */

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** `n3.c_2`: an open helper's configuration; `a`..`e` are its context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery. */
typealias c_2 = SupportSQLiteOpenHelper.Configuration

/** `n3.d_2`: an open-helper factory. */
typealias d_2 = SupportSQLiteOpenHelper.Factory

/** `n3.e_2`: an open helper. */
typealias e_2 = SupportSQLiteOpenHelper

val SupportSQLiteOpenHelper.Configuration.a: Context get() = context
val SupportSQLiteOpenHelper.Configuration.b: String? get() = name
val SupportSQLiteOpenHelper.Configuration.c: SupportSQLiteOpenHelper.Callback get() = callback
val SupportSQLiteOpenHelper.Configuration.d: Boolean get() = useNoBackupDirectory
val SupportSQLiteOpenHelper.Configuration.e: Boolean get() = allowDataLossOnRecovery
