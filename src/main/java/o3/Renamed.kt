@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package o3

/*
 * Compatibility layer: the names the first commit uses for androidx.sqlite.db.framework classes under
 * renamed (R8-style) names in package o3, each pointing at the real class of sqlite-framework 2.7.1.
 */

/** `o3.h_2(context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery)`: the framework open helper. */
typealias h_2 = androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
