package app.view

/* Compatibility layer (DispatchingAction kind 11): `RefHolder(4)` is the open helper's empty database holder,
 * sqlite-framework 2.7.1's private `DBRefHolder(null)`, built through reflection. */

fun RefHolder(kind: Int): Any {
    val type = Class.forName("androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper\$DBRefHolder")
    val database = Class.forName("androidx.sqlite.db.framework.FrameworkSQLiteDatabase")
    return type.getDeclaredConstructor(database).also { it.isAccessible = true }.newInstance(null)
}
