package app.ui

/** The colours of a badge; the shared badge maps the tone by ordinal. */
enum class BadgeTone {
    Neutral,
    Positive,
    Caution,
    Negative,
    Room,
}

/** The badge tones under the name some screens use. */
typealias ChipKind = BadgeTone

/** The state a status chip shows. */
enum class ClaimStatus {
    Live,
    Watch,
    Down,
    Neutral,
}

/** The status states under the name some screens use. */
typealias Tone = ClaimStatus

/** The status states under the name some screens use. */
typealias StatusTone = ClaimStatus
