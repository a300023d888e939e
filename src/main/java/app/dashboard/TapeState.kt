package app.dashboard

/** What the tape has to show: entries, nothing watched, or nothing happened yet. */
enum class TapeState { NotEmpty, NothingWatched, NothingHappened }
