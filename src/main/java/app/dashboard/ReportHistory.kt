package app.dashboard

/**
 * Report-export history, with how many exports were used this month and the limit.
 */
data class ReportHistory(
    val exports: List<ReportExport>,
    val usedThisMonth: Int,
    val limit: Int?
)
