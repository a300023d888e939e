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

    /** Plays the haptic of a reading event, as the haptics settings let one try it. */
    fun play(event: ReadingEvent) = perform(
        when (event) {
            ReadingEvent.Fresh -> HapticType.DataArrived
            ReadingEvent.Stale -> HapticType.Scrub
            ReadingEvent.ThresholdUp -> HapticType.ThresholdUp
            ReadingEvent.ThresholdDown -> HapticType.ThresholdDown
        },
    )

    /** Plays the haptic of a haptics-settings option. */
    fun play(option: app.device.FeelOption) = play(option.event)

    /** A confirmed action. */
    fun confirm() = perform(HapticType.DestructiveConfirmed)

    /** A selection tick, as when a row is opened. */
    fun tick() = perform(HapticType.Selection)

    /** The action a gesture committed to has run. */
    fun commit() = perform(HapticType.ThresholdUp)

    /** A scrub tick as the list's first visible row moves to [index] of [rows]. */
    fun onRowVisible(rows: List<*>, index: Int) {
        if (index in rows.indices) perform(HapticType.Scrub)
    }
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

@JvmField
val LocalCopyFeedback = LocalHaptics

/** The haptics under the name some screens use. */
typealias FeedbackSink = Haptics
