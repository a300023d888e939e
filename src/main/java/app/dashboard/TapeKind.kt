package app.dashboard

/** What a tape line reports: an alert that fired, something unusual, a move, or a quiet rule. */
enum class TapeKind { AlertFired, Abnormality, Movement, Silence }
