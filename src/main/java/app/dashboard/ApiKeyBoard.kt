package app.dashboard

/** The keys together with usage against the plan's ceilings. */
data class ApiKeyBoard(
    val keys: List<ApiKey>,
    val used: Int,
    val limit: Int?,
    val quotaPerDay: Int?,
    val plan: String,
) {
    /** Keys that have not been revoked. */
    fun activeKeys(): ArrayList<ApiKey> = keys.filterTo(ArrayList()) { it.revokedAt == null }
}
