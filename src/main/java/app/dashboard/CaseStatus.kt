package app.dashboard

/** The state of a saved case; names are stored as written. */
enum class CaseStatus { Open }
