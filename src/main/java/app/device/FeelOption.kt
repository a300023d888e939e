package app.device

import app.ui.ReadingEvent

/** A haptic to feel on the settings screen: its label, the reading it signals and what that means. */
data class FeelOption(val label: String, val event: ReadingEvent, val description: String)
