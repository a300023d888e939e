package app.main

import kotlinx.coroutines.flow.first

private class TimeoutLoader(
    private val owner: AppViewModel,
) {
    /** Publishes the latest ready entry unless it has expired or was already seen. */
    suspend fun load() {
        val preferences = owner.preferences.data
        val source = owner.entrySource
        val lastSeenId = preferences.first().lastSeenEntryId
        var entry = source.value.latest()
        // && binds tighter than ||, so a null lastSeenId never matches. The entry is dropped when
        // it is missing, not ready, expired or already seen.
        if (entry == null || !entry.isReady || entry.isExpired || lastSeenId != null && entry.id == lastSeenId) {
            entry = null
        }
        // Both are set from the same entry, so hasPendingEntry is true exactly when pendingEntryId
        // is non-null.
        owner.pendingEntryId = entry?.id
        owner.hasPendingEntry.value = entry != null
    }
}
