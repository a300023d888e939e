package c3

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package c3: the Room
 * entity adapters, whose abstract members R8 renamed (so the first commit's subclasses override those names;
 * each base class below is the real Room adapter with its renamed members bridged to the real ones), and the
 * saved-state bundle statics R8 merged into the same classes.
 */

import android.os.Bundle
import androidx.compose.foundation.selection.selectableGroup
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/** `c3.d_2`: `EntityInsertAdapter`: `Y` is `bind`, `e0` is `createQuery`, `o0` is `insert`. */
abstract class d_2 : EntityInsertAdapter<Any>() {
    abstract fun Y(statement: SQLiteStatement, value: Any?)
    abstract fun e0(): String

    final override fun bind(statement: SQLiteStatement, entity: Any) = Y(statement, entity)
    final override fun createQuery(): String = e0()

    /** `insert(connection, entity)`. */
    fun o0(connection: SQLiteConnection, entity: Any?) = insert(connection, entity)

    companion object {
        /** `bundle.putBundle(key, value)`. */
        @JvmStatic fun x0(bundle: Bundle, key: String, value: Bundle?) = bundle.putBundle(key, value)

        /** `bundle.putString(key, value)`. */
        @JvmStatic fun y0(key: String, value: String?, bundle: Bundle) = bundle.putString(key, value)

        /** `bundle.putStringArrayList(key, values)`. */
        @JvmStatic fun z0(bundle: Bundle, key: String, values: List<String?>) =
            bundle.putStringArrayList(key, ArrayList(values))
    }
}

/**
 * `c3.c_2`: `EntityDeleteOrUpdateAdapter`: `f` is `bind`, `j` is `createQuery`, `x` is `handle`. The
 * constructor's argument is R8's and unused.
 */
abstract class c_2(@Suppress("UNUSED_PARAMETER") unused: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    abstract fun f(statement: SQLiteStatement, entity: Any)
    abstract fun j(): String

    final override fun bind(statement: SQLiteStatement, entity: Any) = f(statement, entity)
    final override fun createQuery(): String = j()

    /** `handle(connection, entity)`. */
    fun x(connection: SQLiteConnection, entity: Any?): Int = handle(connection, entity)

    companion object {
        /** `bundle.getBundle(key)`. */
        @JvmStatic fun u(key: String, bundle: Bundle): Bundle? = bundle.getBundle(key)

        /** `modifier.selectableGroup()`. */
        @JvmStatic fun F(modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier = modifier.selectableGroup()
    }
}
