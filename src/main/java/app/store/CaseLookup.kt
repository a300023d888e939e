/*
 * Reads one case row, matched by chain and target, from a raw SQLite connection and maps it onto
 * CaseEntity, closing the prepared statement on every path; a small helper sets a joined content
 * description.
 */
package app.store

import androidx.sqlite.SQLiteConnection as Connection
import layouts.ComposeLayouts
import semantics.SemanticsKt
import semantics.SemanticsReceiver

class CaseLookup(
    private val chain: String,
    private val target: String,
) {
    /**
     * Returns the first matching row, or null when nothing matches; step runs only once, so if
     * several rows share the chain and target, only the row SQLite yields first is read.
     */
    operator fun invoke(conn: Connection): CaseEntity? {
        val st = conn.prepare("SELECT * FROM cases WHERE chain = ? AND target = ?")
        return try {
            // Parameters are 1-based and fill the two placeholders in order.
            st.bindText(1, chain); st.bindText(2, target)
            // Column positions are looked up by name, so the mapping does not depend on the column
            // order of SELECT *.
            val idxId = ComposeLayouts.columnIndex(st, "id"); val idxChain = ComposeLayouts.columnIndex(st, "chain")
            val idxKind = ComposeLayouts.columnIndex(st, "kind"); val idxTarget = ComposeLayouts.columnIndex(st, "target")
            val idxTitle = ComposeLayouts.columnIndex(st, "title"); val idxStatus = ComposeLayouts.columnIndex(st, "status")
            val idxInvestigationJson = ComposeLayouts.columnIndex(st, "investigationJson")
            val idxCreatedAt = ComposeLayouts.columnIndex(st, "createdAt")
            val idxUpdatedAt = ComposeLayouts.columnIndex(st, "updatedAt")
            val idxStarred = ComposeLayouts.columnIndex(st, "starred")
            val idxProvider = ComposeLayouts.columnIndex(st, "provider")
            val idxObservedAt = ComposeLayouts.columnIndex(st, "observedAt")
            // Starred is stored as an integer, and any nonzero value maps to true; a NULL
            // investigationJson stays null.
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
            // Runs even when binding or reading throws, so the statement is released either way.
            st.close()
        }
    }
}

/** Sets the content description to both labels joined by a comma. */
class JoinedLabelSemantics(
    private val first: String,
    private val second: String,
) {
    operator fun invoke(receiver: SemanticsReceiver) {
        SemanticsKt.setContentDescription(receiver, "$first, $second")
    }
}
