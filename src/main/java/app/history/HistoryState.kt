package app.history

import app.dashboard.HistoryEntry

/** A history list as a screen holds it: its [entries], in the order shown. */
data class HistoryState(val entries: List<HistoryEntry>)

/** Hands [entry] to [onSelect] when its row is clicked. */
class EntryClickAction(
    private val entry: HistoryEntry,
    private val onSelect: Function1<*, *>,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onSelect as (HistoryEntry) -> Any?)(entry)
    }
}
