/*
 * Plays a haptic pattern for each HapticType. The vibrator and primitive support are resolved once
 * at construction. perform builds a primitive composition when primitives are supported, a
 * predefined effect on API 29, and explicit one-shot or waveform effects below that.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import app.haptics.HapticPrimitives
import app.vibration.VibrationEffectCompat

class HapticVibrator(context: Context) : CommitEventSink {
    /**
     * From API 31 the vibrator is reached through VibratorManager; older levels request Vibrator
     * directly. Either path may yield null.
     */
    val vibrator: Vibrator? = if (Build.VERSION.SDK_INT >= 31) {
        val manager = context.getSystemService(VibratorManager::class.java)
        manager?.defaultVibrator
    } else {
        context.getSystemService(Vibrator::class.java)
    }
    val primitivesSupported: Boolean = if (Build.VERSION.SDK_INT >= 30) {
        // Checked once here for primitive ids 7 and 1; a null vibrator counts as unsupported.
        vibrator?.areAllPrimitivesSupported(7, 1) ?: false
    } else {
        false
    }

    override fun perform(haptic: HapticType) {
        // With no vibrator service or no vibration hardware, perform returns without doing
        // anything.
        val vib = vibrator ?: return
        if (!vib.hasVibrator()) return
        val effect: VibrationEffect? = if (primitivesSupported) {
            if (Build.VERSION.SDK_INT >= 30) {
                val composition = VibrationEffect.startComposition()
                // Each ordinal adds one or two primitives, in order, to the same composition;
                // compose() turns them into a single effect.
                val composed = when (haptic.ordinal) {
                    0 -> HapticPrimitives.addClick(composition)
                    1 -> HapticPrimitives.addTick(composition)
                    2 -> HapticPrimitives.addSecondPulse(HapticPrimitives.addFirstPulse(composition))
                    3 -> HapticPrimitives.addStrongSecondPulse(HapticPrimitives.addStrongFirstPulse(composition))
                    4 -> HapticPrimitives.addHeavyClick(composition)
                    5 -> HapticPrimitives.addFollowPulse(HapticPrimitives.addLeadPulse(composition))
                    6 -> HapticPrimitives.addLightTick(composition)
                    7 -> HapticPrimitives.addSoftClick(composition)
                    8 -> HapticPrimitives.addTrailingTick(HapticPrimitives.addLightTick(composition))
                    9 -> HapticPrimitives.addFaintTick(composition)
                    10 -> HapticPrimitives.addQuickClick(composition)
                    else -> throw NoWhenBranchMatchedException()
                }
                composed.compose()
            } else {
                null
            }
        } else if (Build.VERSION.SDK_INT >= 29) {
            // There are fewer predefined effects than types, so ordinals 2, 3 and 5 share the
            // double click, 6 and 9 share the tick, and 7 and 10 share the click.
            when (haptic.ordinal) {
                0 -> VibrationEffectCompat.predefinedClick()
                1 -> VibrationEffectCompat.predefinedTick()
                2, 3 -> VibrationEffectCompat.predefinedDoubleClick()
                4 -> VibrationEffectCompat.predefinedHeavyClick()
                5 -> VibrationEffectCompat.predefinedDoubleClick()
                6, 9 -> VibrationEffectCompat.predefinedTick()
                7, 10 -> VibrationEffectCompat.predefinedClick()
                // Timings 0, 10, 80, 10 ms with amplitudes 0, 70, 0, 70 give two 10 ms pulses at
                // amplitude 70 separated by an 80 ms gap; -1 plays the pattern once.
                8 -> VibrationEffect.createWaveform(longArrayOf(0, 10, 80, 10), intArrayOf(0, 70, 0, 70), -1)
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            when (haptic.ordinal) {
                // Each type is given as a duration in ms and an amplitude from 1 to 255, for
                // example 18 ms at 120 for ordinals 0 and 7.
                0, 7 -> VibrationEffect.createOneShot(18, 120)
                1, 6, 9 -> VibrationEffect.createOneShot(10, 60)
                2, 3, 5 -> VibrationEffect.createWaveform(longArrayOf(0, 18, 70, 18), intArrayOf(0, 160, 0, 160), -1)
                4 -> VibrationEffect.createOneShot(30, 255)
                8 -> VibrationEffect.createWaveform(longArrayOf(0, 10, 80, 10), intArrayOf(0, 70, 0, 70), -1)
                10 -> VibrationEffect.createOneShot(14, 140)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        if (effect != null) {
            // A RuntimeException from vibrate is caught here, so a haptic failure never reaches
            // the caller.
            try {
                if (Build.VERSION.SDK_INT >= 31) {
                    vib.vibrate(effect)
                } else {
                    vib.vibrate(effect)
                }
            } catch (_: RuntimeException) {
            }
        }
    }
}
