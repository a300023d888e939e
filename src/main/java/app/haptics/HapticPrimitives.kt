package app.haptics

import android.os.VibrationEffect

/**
 * The haptic pieces the app composes, each added to a [VibrationEffect.Composition] from the
 * click and tick primitives at its own strength and delay. Needs API 30.
 */
object HapticPrimitives {
    private fun VibrationEffect.Composition.click(scale: Float, delay: Int = 0) =
        addPrimitive(VibrationEffect.Composition.PRIMITIVE_CLICK, scale, delay)

    private fun VibrationEffect.Composition.tick(scale: Float, delay: Int = 0) =
        addPrimitive(VibrationEffect.Composition.PRIMITIVE_TICK, scale, delay)

    fun addClick(c: VibrationEffect.Composition) = c.click(0.8f)

    fun addTick(c: VibrationEffect.Composition) = c.tick(0.6f)

    fun addFirstPulse(c: VibrationEffect.Composition) = c.click(0.6f)

    fun addSecondPulse(c: VibrationEffect.Composition) = c.click(0.6f, 70)

    fun addStrongFirstPulse(c: VibrationEffect.Composition) = c.click(1f)

    fun addStrongSecondPulse(c: VibrationEffect.Composition) = c.click(1f, 70)

    fun addHeavyClick(c: VibrationEffect.Composition) = c.click(1f)

    fun addLeadPulse(c: VibrationEffect.Composition) = c.tick(0.8f)

    fun addFollowPulse(c: VibrationEffect.Composition) = c.click(0.7f, 70)

    fun addLightTick(c: VibrationEffect.Composition) = c.tick(0.4f)

    fun addSoftClick(c: VibrationEffect.Composition) = c.click(0.5f)

    fun addTrailingTick(c: VibrationEffect.Composition) = c.tick(0.4f, 80)

    fun addFaintTick(c: VibrationEffect.Composition) = c.tick(0.25f)

    fun addQuickClick(c: VibrationEffect.Composition) = c.click(0.7f)
}
