package app.store

import androidx.sqlite.SQLiteConnection
import com.ixrerio.world.data.local.RadarSnapshotDao_Impl

/** The events store's implementation, whose [RadarSnapshotDao_Impl.dao] is its database. */
typealias LocalStoreDb = RadarSnapshotDao_Impl

/** Sets a watch's armed flag: the statement that [WatchArmAction] runs. */
typealias NoteAction = WatchArmAction

/** Upserts one case through the store's case adapter. */
fun CaseInsert(store: EventLog, case: CaseEntity): (SQLiteConnection) -> Unit = { store.caseAdapter.upsert(it, case) }
