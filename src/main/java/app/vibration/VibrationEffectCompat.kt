package app.vibration

import android.os.VibrationEffect

/** The platform's predefined vibration effects. Needs API 29. */
object VibrationEffectCompat {
    fun predefinedClick(): VibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)

    fun predefinedTick(): VibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)

    fun predefinedDoubleClick(): VibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_DOUBLE_CLICK)

    fun predefinedHeavyClick(): VibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK)
}
