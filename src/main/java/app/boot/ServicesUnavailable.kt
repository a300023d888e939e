/*
 * A single function object whose behaviour is fixed by kind. Each branch casts its one argument to
 * the type it expects, then returns a value, or Unit for configuration blocks. The branches cover
 * navigation option blocks, Room query bodies run on a SQLiteConnection, Compose semantics blocks
 * and small mappers. Passing an argument of the wrong type for the chosen kind throws
 * ClassCastException.
 */
package app.boot

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.store.CaseEntity
import app.store.SnapshotEntity
import app.ui.ActiveScreenRelease
import app.ui.ActiveScreens
import com.ixrerio.world.data.remote.dto.PrismEvidenceItemDto

/**
 * Function bodies selected by [kind]: navigation options, Room queries, semantics blocks and
 * small mappers.
 */
class LongKeySerializersModuleBuilder(val kind: Int) : (Any?) -> Any? {
    /**
     * Blocks return Unit explicitly so that every branch fits the (Any?) -> Any? signature.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val options = p1 as NavOptionsBuilder
            // Pops back to the "pulse" route and saves the state of the popped entries;
            // launchSingleTop stops a second copy of the target from stacking on top.
            options.popUpTo("pulse") { saveState = true }
            options.launchSingleTop = true
            Unit
        }
        // Formats one byte as two lowercase hex digits, so 10 gives "0a". A negative byte is
        // printed unsigned, so -1 gives "ff".
        1 -> String.format("%02x", p1 as Byte)
        // Needs at least one capture group in the match, or groupValues[1] throws
        // IndexOutOfBoundsException.
        2 -> (p1 as MatchResult).groupValues[1] + "A data source"
        3 -> {
            val connection = p1 as SQLiteConnection
            // Rows come back newest first by updatedAt.
            val statement = connection.prepare("SELECT * FROM cases ORDER BY updatedAt DESC")
            try {
                // Indexes are resolved once before stepping, and a missing column throws before
                // any row is read.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val chainIndex = getColumnIndexOrThrow(statement, "chain")
                val kindIndex = getColumnIndexOrThrow(statement, "kind")
                val targetIndex = getColumnIndexOrThrow(statement, "target")
                val titleIndex = getColumnIndexOrThrow(statement, "title")
                val statusIndex = getColumnIndexOrThrow(statement, "status")
                val investigationIndex = getColumnIndexOrThrow(statement, "investigationJson")
                val createdIndex = getColumnIndexOrThrow(statement, "createdAt")
                val updatedIndex = getColumnIndexOrThrow(statement, "updatedAt")
                val starredIndex = getColumnIndexOrThrow(statement, "starred")
                val providerIndex = getColumnIndexOrThrow(statement, "provider")
                val observedIndex = getColumnIndexOrThrow(statement, "observedAt")
                val cases = ArrayList<CaseEntity>()
                // Each step reads one row. investigationJson is the only column checked for NULL,
                // and starred maps any non-zero integer to true.
                while (statement.step()) {
                    cases.add(
                        CaseEntity(
                            statement.getText(idIndex),
                            statement.getText(chainIndex),
                            statement.getText(kindIndex),
                            statement.getText(targetIndex),
                            statement.getText(titleIndex),
                            statement.getText(statusIndex),
                            if (statement.isNull(investigationIndex)) null else statement.getText(investigationIndex),
                            statement.getLong(createdIndex),
                            statement.getLong(updatedIndex),
                            statement.getLong(starredIndex).toInt() != 0,
                            statement.getText(providerIndex),
                            statement.getLong(observedIndex),
                        )
                    )
                }
                cases
            } finally {
                // The statement is closed even when a column read throws.
                statement.close()
            }
        }
        4 -> {
            val connection = p1 as SQLiteConnection
            // Returns an empty list when no unread events exist.
            val statement = connection.prepare("SELECT id FROM events WHERE read = 0")
            try {
                val ids = ArrayList<String>()
                while (statement.step()) {
                    ids.add(statement.getText(0))
                }
                ids
            } finally {
                statement.close()
            }
        }
        5 -> {
            val connection = p1 as SQLiteConnection
            // The single step runs the update, which marks every event row as read.
            val statement = connection.prepare("UPDATE events SET read = 1")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        6 -> {
            val connection = p1 as SQLiteConnection
            val statement = connection.prepare("SELECT * FROM snapshots WHERE id = ?")
            try {
                // Binds the fixed id "prism" to the first placeholder. Only the first row is read,
                // and the branch returns null when nothing matches.
                statement.bindText(1, "prism")
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val payloadIndex = getColumnIndexOrThrow(statement, "payload")
                val providerIndex = getColumnIndexOrThrow(statement, "provider")
                val observedIndex = getColumnIndexOrThrow(statement, "observedAt")
                if (statement.step()) {
                    SnapshotEntity(
                        statement.getText(idIndex),
                        statement.getText(payloadIndex),
                        statement.getText(providerIndex),
                        statement.getLong(observedIndex),
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        7 -> {
            val dto = p1 as PrismEvidenceItemDto
            // Joins the two fields with ": ", so label "A" and detail "B" give "A: B".
            dto.label + ": " + dto.detail
        }
        // A null snapshot yields null instead of throwing.
        8 -> (p1 as SnapshotEntity?)?.observedAt
        9 -> (p1 as SnapshotEntity?)?.observedAt
        10 -> {
            // The value is converted with toLong, which truncates fractions, so ("a", 2.7) gives
            // "a=2".
            val entry = p1 as Map.Entry<*, *>
            (entry.key as String) + "=" + (entry.value as Number).toLong()
        }
        // Returns null when the throwable has no cause.
        11 -> (p1 as Throwable).cause
        12 -> {
            // Counts the effect as active until the returned result is disposed.
            ActiveScreens.count.intValue++
            ActiveScreenRelease()
        }
        13 -> {
            val receiver = p1 as SemanticsPropertyReceiver
            receiver.role = Role.Button
            Unit
        }
        14 -> {
            (p1 as SemanticsPropertyReceiver).heading()
            Unit
        }
        15 -> {
            (p1 as SemanticsPropertyReceiver).heading()
            Unit
        }
        // Kinds 16, 17 and 28 are no-ops that return Unit.
        16 -> Unit
        17 -> Unit
        18 -> {
            val receiver = p1 as SemanticsPropertyReceiver
            // This text is what screen readers announce for the node.
            receiver.contentDescription = "No seven day series cached yet"
            Unit
        }
        19 -> {
            // Next step towards the start destination of a nested graph.
            val destination = p1 as NavDestination
            // A plain destination returns null, which ends such a walk.
            if (destination is NavGraph) destination.findNode(destination.startDestinationId) else null
        }
        20 -> {
            (p1 as NavOptionsBuilder).launchSingleTop = true
            Unit
        }
        21 -> {
            val options = p1 as NavOptionsBuilder
            options.popUpTo("pulse") { saveState = true }
            options.launchSingleTop = true
            // restoreState brings back any state saved by an earlier popUpTo with saveState for
            // the same target.
            options.restoreState = true
            Unit
        }
        22 -> {
            val options = p1 as NavOptionsBuilder
            // Without saveState, the state of the popped entries is discarded.
            options.popUpTo("pulse")
            options.launchSingleTop = true
            Unit
        }
        23 -> {
            (p1 as NavOptionsBuilder).launchSingleTop = true
            Unit
        }
        24 -> {
            val options = p1 as NavOptionsBuilder
            // inclusive also pops the "scanner" entry itself; this block leaves launchSingleTop
            // unset.
            options.popUpTo("scanner") { inclusive = true }
            Unit
        }
        // Negation overflows for Int.MIN_VALUE, which stays unchanged; 120 gives -120.
        25 -> -(p1 as Int)
        26 -> -(p1 as Int)
        27 -> p1 as Int
        28 -> Unit
        else -> {
            // Every kind not matched above, including negative ones, sets this description.
            val receiver = p1 as SemanticsPropertyReceiver
            receiver.contentDescription = "Meridian Prism"
            Unit
        }
    }
}
