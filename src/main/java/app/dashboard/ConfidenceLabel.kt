package app.dashboard

/** A confidence score (0 to 100) in words: High from 70, Medium from 40, else Low. */
fun confidenceLabel(confidence: Int): String = when {
    confidence >= 70 -> "High"
    confidence >= 40 -> "Medium"
    else -> "Low"
}
