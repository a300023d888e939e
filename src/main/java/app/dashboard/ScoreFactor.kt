package app.dashboard

/**
 * One factor of a score: its label, score, weight and a note.
 */
data class ScoreFactor(val label: String, val score: Int, val weight: String, val note: String)
