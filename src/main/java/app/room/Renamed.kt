@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.room

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.room,
 * each pointing at the real class or member.
 */

import android.content.Context
import android.database.Cursor
import androidx.compose.runtime.Composer
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteQuery
import app.ui.compose
import java.util.concurrent.Executor

/** `DatabaseBuilder`: `RoomDatabase.Builder` (written without type arguments). */
typealias DatabaseBuilder = RoomDatabase.Builder<*>

/** `DatabaseBuilder(context, klass, name)`: `RoomDatabase.Builder(context, klass, name)` (a null name is in memory). */
fun <T : RoomDatabase> DatabaseBuilder(context: Context, klass: Class<T>, name: String?): RoomDatabase.Builder<T> =
    RoomDatabase.Builder(context, klass, name)

// The builder's settings under the names the first commit uses, each one of the builder's own fields. Those
// with a public setter that sets that field alone go through it (and are written only); requireMigration,
// allowDestructiveMigrationOnDowngrade and callbacks have none, and are the private fields themselves.
var RoomDatabase.Builder<*>.allowMainThreadQueries: Boolean
    get() = throw UnsupportedOperationException("written only")
    set(value) {
        if (value) allowMainThreadQueries()
    }
var RoomDatabase.Builder<*>.queryExecutor: Executor
    get() = throw UnsupportedOperationException("written only")
    set(value) {
        setQueryExecutor(value)
    }
var RoomDatabase.Builder<*>.openHelperFactory: SupportSQLiteOpenHelper.Factory?
    get() = throw UnsupportedOperationException("written only")
    set(value) {
        openHelperFactory(value)
    }
var RoomDatabase.Builder<*>.requireMigration: Boolean
    get() = builderField(this, "requireMigration") as Boolean
    set(value) = setBuilderField(this, "requireMigration", value)
var RoomDatabase.Builder<*>.allowDestructiveMigrationOnDowngrade: Boolean
    get() = builderField(this, "allowDestructiveMigrationOnDowngrade") as Boolean
    set(value) = setBuilderField(this, "allowDestructiveMigrationOnDowngrade", value)
val RoomDatabase.Builder<*>.callbacks: MutableList<RoomDatabase.Callback>
    get() = builderField(this, "callbacks") as MutableList<RoomDatabase.Callback>

/** `builder.addMigration(migration)`: `addMigrations(migration)`. */
fun RoomDatabase.Builder<*>.addMigration(migration: Migration) {
    addMigrations(migration)
}

private fun builderField(builder: RoomDatabase.Builder<*>, name: String): Any? =
    RoomDatabase.Builder::class.java.getDeclaredField(name).apply { isAccessible = true }.get(builder)

private fun setBuilderField(builder: RoomDatabase.Builder<*>, name: String, value: Any?) =
    RoomDatabase.Builder::class.java.getDeclaredField(name).apply { isAccessible = true }.set(builder, value)

/** `CleanupCallback(clock)`: WorkManager's cleanup of finished work on open. */
typealias CleanupCallback = androidx.work.impl.CleanupCallback

object RoomQuery {
    /** `RoomSQLiteQuery.acquire(query, argumentCount)`. */
    @JvmStatic fun acquire(argumentCount: Int, query: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(query, argumentCount)
}

object SharedHelpers {
    /** `checkRadix(radix)`. */
    @JvmStatic fun checkRadix(radix: Int): Int = kotlin.text.checkRadix(radix)

    /** `query(db, query, maybeCopy, null)`. */
    @JvmStatic fun query(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        androidx.room.util.query(db, query, maybeCopy, null)

    /**
     * foundation `BasicText(text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, color)`;
     * a set bit in [defaults] leaves that parameter (and bit 9, autoSize) at its default.
     */
    @JvmStatic fun basicText(
        text: String, modifier: Modifier?, style: TextStyle?, onTextLayout: ((TextLayoutResult) -> Unit)?, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, color: ColorProducer?, composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        BasicText(
            text,
            modifier = if (defaults and 0x2 != 0) Modifier else modifier!!,
            style = if (defaults and 0x4 != 0) TextStyle.Default else style!!,
            onTextLayout = if (defaults and 0x8 != 0) null else onTextLayout,
            overflow = if (defaults and 0x10 != 0) TextOverflow.Clip else TextOverflow(overflow),
            softWrap = if (defaults and 0x20 != 0) true else softWrap,
            maxLines = if (defaults and 0x40 != 0) Int.MAX_VALUE else maxLines,
            minLines = if (defaults and 0x80 != 0) 1 else minLines,
            color = if (defaults and 0x100 != 0) null else color,
        )
    }
}
