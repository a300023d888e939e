package app.device

import app.ui.HapticType

/** A haptic to try out: its name, the haptic it plays and what it signals. */
data class HapticSample(val name: String, val haptic: HapticType, val meaning: String) {
    /**
     * Prints as "Sample(...)" instead of the class name.
     */
    override fun toString(): String = "Sample(name=$name, haptic=$haptic, meaning=$meaning)"
}
