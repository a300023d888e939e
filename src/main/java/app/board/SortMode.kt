package app.board

/** How board rows are ordered; [label] names the choice in the sort sheet. */
enum class SortMode(val label: String) {
    /** The board's own order, by rank. */
    Default("Rank"),

    /** By the size of the 24 hour move, either way. */
    Change("Biggest move"),

    /** By 24 hour volume. */
    Volume("Volume"),

    /** By Prism score. */
    PrismScore("Prism score"),

    /** By anomaly score. */
    Anomaly("Anomaly"),
}
