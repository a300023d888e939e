package app.dashboard

/** How a watched entry has moved since it was saved, as the watch list's legend groups entries. */
typealias WatchCategory = RiskLevel
