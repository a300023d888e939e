package app.store

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Loads the single case matching both chain and target, or null when no row matches.
 */
class CaseLookup(
    private val chain: String,
    private val target: String,
) {
    operator fun invoke(conn: SQLiteConnection): CaseEntity? {
        val st = conn.prepare("SELECT * FROM cases WHERE chain = ? AND target = ?")
        return try {
            st.bindText(1, chain); st.bindText(2, target)
            // Columns are looked up by name, so the column order returned by SELECT * does not
            // matter.
            val idxId = getColumnIndexOrThrow(st, "id"); val idxChain = getColumnIndexOrThrow(st, "chain")
            val idxKind = getColumnIndexOrThrow(st, "kind"); val idxTarget = getColumnIndexOrThrow(st, "target")
            val idxTitle = getColumnIndexOrThrow(st, "title"); val idxStatus = getColumnIndexOrThrow(st, "status")
            val idxInvestigationJson = getColumnIndexOrThrow(st, "investigationJson")
            val idxCreatedAt = getColumnIndexOrThrow(st, "createdAt")
            val idxUpdatedAt = getColumnIndexOrThrow(st, "updatedAt")
            val idxStarred = getColumnIndexOrThrow(st, "starred")
            val idxProvider = getColumnIndexOrThrow(st, "provider")
            val idxObservedAt = getColumnIndexOrThrow(st, "observedAt")
            // Only the first matching row is read. A null investigationJson stays null, and any
            // non-zero starred value reads as true.
            if (st.step()) CaseEntity(
                id = st.getText(idxId),
                chain = st.getText(idxChain),
                kind = st.getText(idxKind),
                target = st.getText(idxTarget),
                title = st.getText(idxTitle),
                status = st.getText(idxStatus),
                investigationJson = if (st.isNull(idxInvestigationJson)) null else st.getText(idxInvestigationJson),
                createdAt = st.getLong(idxCreatedAt),
                updatedAt = st.getLong(idxUpdatedAt),
                starred = st.getLong(idxStarred).toInt() != 0,
                provider = st.getText(idxProvider),
                observedAt = st.getLong(idxObservedAt),
            ) else null
        } finally {
            // The statement is closed on every path, including when binding or reading throws.
            st.close()
        }
    }
}

/** Sets the content description to both labels joined by a comma. */
class JoinedLabelSemantics(
    private val first: String,
    private val second: String,
) {
    /**
     * For example, "Draft" and "Open" give "Draft, Open".
     */
    operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "$first, $second"
    }
}
