package layouts

/*
 * Compatibility layer: the invented name the first commit uses for Room's column lookup
 * (`layouts.ComposeLayouts.columnIndex`), pointing at the real function of room 2.8.5.
 */

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

object ComposeLayouts {
    /** `getColumnIndexOrThrow(statement, name)`. */
    @JvmStatic fun columnIndex(statement: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(statement, name)
}
