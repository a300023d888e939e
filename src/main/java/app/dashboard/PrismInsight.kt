package app.dashboard

/**
 * A discovery surfaced from the disclosed pipeline. Title and summary come
 * whole from the server.
 */
data class PrismInsight(
    val id: String,
    val label: String,
    val title: String,
    val summary: String,
    val disconfirmingSignal: String,
    val tone: RegimeTone,
    val evidence: List<String>,
)
