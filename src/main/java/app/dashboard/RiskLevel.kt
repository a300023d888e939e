package app.dashboard

/** Which way a watched item's risk has moved since it was saved. */
enum class RiskLevel { Better, Same, Worse }
