package app.storage

/*
 * Compatibility layer (DispatchingAction kind 11): `GoogleFontLoader` is sqlite-framework 2.7.1's
 * `FrameworkSQLiteOpenHelper` (internal there, so named by its interface), `OpenHelper(...)` its private
 * `OpenHelper`, built through reflection.
 */

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper

typealias GoogleFontLoader = SupportSQLiteOpenHelper

fun OpenHelper(
    context: Context, name: String?, dbRef: Any, callback: SupportSQLiteOpenHelper.Callback, allowDataLossOnRecovery: Boolean,
): SQLiteOpenHelper {
    val type = Class.forName("androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper\$OpenHelper")
    val refType = Class.forName("androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper\$DBRefHolder")
    return type.getDeclaredConstructor(
        Context::class.java, String::class.java, refType, SupportSQLiteOpenHelper.Callback::class.java,
        Boolean::class.javaPrimitiveType,
    ).also { it.isAccessible = true }.newInstance(context, name, dbRef, callback, allowDataLossOnRecovery) as SQLiteOpenHelper
}
