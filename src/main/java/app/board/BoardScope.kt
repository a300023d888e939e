package app.board

/** Which part of the board is listed: every row, the movers, the unusual ones or the well-scored. */
enum class BoardScope {
    All,

    /** Moved at least 1% either way in 24 hours. */
    Moving,

    /** Carrying an anomaly score. */
    Anomalies,

    /** A Prism score of 60 or more. */
    Prism,
}
