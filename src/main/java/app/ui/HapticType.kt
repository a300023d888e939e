@file:JvmName("HapticLocals")

package app.ui

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The haptics the app plays. [HapticVibrator] maps each by ordinal to its vibration, so the order
 * here is the order of its branches.
 */
enum class HapticType {
    Press,
    Selection,
    ThresholdUp,
    ThresholdDown,
    DestructiveConfirmed,
    RefreshCommitted,
    ScrubExtreme,
    DataArrived,
    RiskRaised,
    Scrub,
}

/** The haptics under the name some screens use. */
typealias CommitEvent = HapticType

/** The haptics under the name some screens use. */
typealias FeedbackEvent = HapticType

/**
 * Plays haptics. An implementation overrides [perform] or [performHaptic]; every other name
 * the callers use plays through them.
 */
interface Haptics {
    fun perform(haptic: HapticType) = performHaptic(haptic)

    fun performHaptic(haptic: HapticType) {
    }

    fun emit(haptic: HapticType) = perform(haptic)

    fun commit(haptic: HapticType) = perform(haptic)

    fun onEvent(haptic: HapticType) = perform(haptic)

    /** A light tap, as when a drag crosses a threshold. */
    fun tap() = perform(HapticType.Press)

    fun click() = perform(HapticType.Press)

    /** The action a gesture committed to has run. */
    fun commit() = perform(HapticType.ThresholdUp)
}

/** The haptics of the screen: a [HapticVibrator] where the theme provides one, else nothing. */
@JvmField
val LocalHaptics = staticCompositionLocalOf<Haptics> { NoOpHaptic }

/** The haptics local under the names some screens use. */
@JvmField
val LocalCommitEventSink = LocalHaptics

@JvmField
val LocalCommitSink = LocalHaptics

@JvmField
val LocalFeedbackSink = LocalHaptics

@JvmField
val LocalFeedback = LocalHaptics

/** The haptics under the name some screens use. */
typealias FeedbackSink = Haptics
