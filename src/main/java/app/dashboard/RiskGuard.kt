package app.dashboard

/** A safety-guard row. */
data class RiskGuard(val label: String, val detail: String, val status: String) {
    /** The guard's third figure ([status]), as the guard row shows it after the detail. */
    val weight: String get() = status
}
