package app.dashboard

/** A safety-guard row. */
data class RiskGuard(val label: String, val detail: String, val status: String)
