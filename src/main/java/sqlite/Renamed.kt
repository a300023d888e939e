package sqlite

/*
 * Compatibility layer: the invented name the first commit imports for the sqlite connection
 * (`sqlite.Connection`), pointing at the real class of sqlite 2.7.1.
 */

typealias Connection = androidx.sqlite.SQLiteConnection
