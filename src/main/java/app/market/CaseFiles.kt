package app.market

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.boot.LongKeySerializersModuleBuilder
import app.dashboard.CaseFile
import app.dashboard.CaseNote
import app.dashboard.Investigation
import app.store.CaseEntity
import app.store.CaseNoteEntity
import app.store.EventLog
import app.store.StoreAction
import app.sync.WorldRepository
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import app.quote.AlertResult
import app.quote.Unavailable

/*
 * The saved cases (the `cases` and `case_notes` tables) as the case screens read them.
 */

/** The case store's queries by kind: 2 the case with an id, 3 the notes of a case, newest first. */
typealias CaseDaoQuery = StoreAction

/** The DAO of the saved cases. */
val WorldRepository.caseDao: EventLog get() = alertDb

/** Every saved case, most recently updated first, again whenever the table changes. */
val WorldRepository.caseFiles: Flow<List<CaseFile>>
    get() = androidx.room.coroutines.createFlow(alertDb.database, false, arrayOf("cases")) { connection ->
        @Suppress("UNCHECKED_CAST")
        LongKeySerializersModuleBuilder(3).invoke(connection) as List<CaseEntity>
    }.map { rows -> rows.map { toInvestigation(it) } }

/**
 * A case store query as a flow of rows that emits again whenever [tableNames] change: the case
 * query gives no row or one, the notes query its rows.
 */
fun CoroutinesRoom.Companion.createFlow(
    db: RoomDatabase,
    inTransaction: Boolean,
    tableNames: Array<String>,
    query: CaseDaoQuery,
): Flow<List<Any>> = androidx.room.coroutines.createFlow(db, inTransaction, tableNames) { connection ->
    when (val rows = query.invoke(connection)) {
        is List<*> -> rows.filterNotNull()
        else -> listOfNotNull(rows)
    }
}

/** The case among [rows] (a case query's result), or null when there is none. */
fun WorldRepository.caseFileOf(rows: List<Any>): CaseFile? = (rows.firstOrNull() as CaseEntity?)?.let { toInvestigation(it) }

/** A notes query's row as the note it holds. */
internal fun Any.toNote(): CaseNote = (this as CaseNoteEntity).let {
    CaseNote(it.id, it.body, Instant.ofEpochMilli(it.writtenAt), it.synced)
}

/** The screening a case keeps: its last investigation, or null when it has never been screened. */
val CaseFile.screening: Investigation? get() = investigation

/** When the screening was made. */
val Investigation.screenedAt: Instant get() = generatedAt

/** A verdict in words: "low-observed-risk" reads "no flag observed", other verdicts lose their hyphens. */
fun verdictLabel(verdict: String): String =
    if (verdict == "low-observed-risk") "no flag observed" else verdict.replace('-', ' ')

/** The cases the launcher shortcuts are built from. */
typealias WatchItem = CaseFile

/** Stars or unstars ([starred]) the case [caseId] (RefreshChainCases, RecordEventAction). */
class StarCaseJob(
    private val viewModel: CaseViewModel,
    private val caseId: String,
    private val starred: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = refreshChainCases(viewModel, caseId, starred)
}

/** Shows the failure in [result] as the read's error, or clears the error when it has a value. */
fun MutableStateFlow<Any?>.report(result: AlertResult) {
    value = (result as? Unavailable)?.reason
}

/** Saves a case with the investigation a read carried ([investigation] is an [Investigation] or null). */
suspend fun WorldRepository.saveWatchItem(chain: String, kind: String, target: String, investigation: Any?): Any =
    saveWatchItem(chain, kind, target, investigation as Investigation?)

/** Deletes the case [caseId] and its notes. */
internal suspend fun removeCase(viewModel: CaseViewModel, caseId: String) {
    val dao = viewModel.repository.caseDao
    withContext(viewModel.repository.ioDispatcher) {
        performSuspending(dao.database, false, true) { connection ->
            for (sql in listOf("DELETE FROM case_notes WHERE caseId = ?", "DELETE FROM cases WHERE id = ?")) {
                val statement = connection.prepare(sql)
                try {
                    statement.bindText(1, caseId)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
    }
}

/** The case's target shortened with a middle ellipsis ([CaseFile.shortTarget]), called as a function. */
fun CaseFile.shortTarget(): String = shortTarget
