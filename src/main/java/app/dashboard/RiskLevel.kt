package app.dashboard

/** Which way a watched item's risk has moved since it was saved. */
enum class RiskLevel {
    Better, Same, Worse;

    companion object {
        /** The rating names the watch rows use: High reads as worse, Medium as better. */
        val High: RiskLevel get() = Worse
        val Medium: RiskLevel get() = Better
    }
}
