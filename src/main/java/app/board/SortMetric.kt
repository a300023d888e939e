package app.board

/** The screener's sort keys. */
enum class SortMetric {
    MarketCap,
    Change24h,
    Volume,
    PrismScore,
    Flow,
}
