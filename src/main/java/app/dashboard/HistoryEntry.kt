package app.dashboard

/** One row of a history list ([app.history.HistoryState]). */
class HistoryEntry
