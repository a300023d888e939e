package app.detail

import app.dashboard.Investigation
import app.dashboard.confidenceLabel

/** An investigation as its detail reads it. */
typealias Assessment = Investigation

/** The investigation's confidence in words ([confidenceLabel] of its score), e.g. "High". */
val Investigation.confidenceLabel: String get() = confidenceLabel(confidence)
