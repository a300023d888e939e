package adapters

/*
 * Compatibility layer: the invented name the first commit imports for Room's upsert adapter
 * (`adapters.ChangeTracker(insert, update)`), pointing at the real class of room 2.8.5.
 */

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter

/** `ChangeTracker(insert, update)`: `EntityUpsertAdapter(insert, update)`. */
fun <T> ChangeTracker(insert: EntityInsertAdapter<T>, update: EntityDeleteOrUpdateAdapter<T>): EntityUpsertAdapter<T> =
    EntityUpsertAdapter(insert, update)
