package app.db

/* Compatibility layer (DispatchingAction kind 8): `app.db.SharedStatement` is Room 2.8.5's shared statement. */

typealias SharedStatement = androidx.room.SharedSQLiteStatement
