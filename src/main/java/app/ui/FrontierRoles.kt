package app.ui

import androidx.compose.ui.graphics.Color

/**
 * The colour roles of a toggle's substrate plus a dark flag: its grounds, inks, line and accents,
 * and the inverse roles taken from the dark scheme. The getters keep plain names so that Java
 * reads them as packed colour longs.
 */
data class FrontierRoles(
    val isDark: Boolean,
    @get:JvmName("getVoidColor") val voidColor: Color,
    @get:JvmName("getAbyss") val abyss: Color,
    @get:JvmName("getSurface") val surface: Color,
    @get:JvmName("getSurfaceRaised") val surfaceRaised: Color,
    @get:JvmName("getSurfaceInset") val surfaceInset: Color,
    @get:JvmName("getInk") val ink: Color,
    @get:JvmName("getInkSoft") val inkSoft: Color,
    @get:JvmName("getInkDim") val inkDim: Color,
    @get:JvmName("getInkFaint") val inkFaint: Color,
    @get:JvmName("getLine") val line: Color,
    @get:JvmName("getTeal") val teal: Color,
    @get:JvmName("getTealBright") val tealBright: Color,
    @get:JvmName("getTealDeep") val tealDeep: Color,
    @get:JvmName("getAzure") val azure: Color,
    @get:JvmName("getViolet") val violet: Color,
    @get:JvmName("getUp") val up: Color,
    @get:JvmName("getDown") val down: Color,
    @get:JvmName("getWatch") val watch: Color,
    @get:JvmName("getElevate") val elevate: Color,
    @get:JvmName("getInverse") val inverse: Color,
    @get:JvmName("getInverseRaised") val inverseRaised: Color,
    @get:JvmName("getInverseInk") val inverseInk: Color,
    @get:JvmName("getInverseInkSoft") val inverseInkSoft: Color,
    @get:JvmName("getInverseAccent") val inverseAccent: Color,
    @get:JvmName("getInverseUp") val inverseUp: Color,
    @get:JvmName("getInverseDown") val inverseDown: Color,
    @get:JvmName("getInverseWatch") val inverseWatch: Color,
) {
    override fun toString(): String = "FrontierRoles(dark=$isDark, void=$voidColor, abyss=$abyss, surface=$surface, surfaceRaised=$surfaceRaised, surfaceInset=$surfaceInset, ink=$ink, inkSoft=$inkSoft, inkDim=$inkDim, inkFaint=$inkFaint, line=$line, teal=$teal, tealBright=$tealBright, tealDeep=$tealDeep, azure=$azure, violet=$violet, up=$up, down=$down, watch=$watch, elevate=$elevate, inverse=$inverse, inverseRaised=$inverseRaised, inverseInk=$inverseInk, inverseInkSoft=$inverseInkSoft, inverseAccent=$inverseAccent, inverseUp=$inverseUp, inverseDown=$inverseDown, inverseWatch=$inverseWatch)"
}
