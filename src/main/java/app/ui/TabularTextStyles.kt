package app.ui

import r1.TextStyle
import v1.FontFamily
import v1.FontStyle
import v1.FontWeight

/**
 * Shared text styles. Number styles with "tnum" request OpenType tabular figures, so every digit
 * has the same advance width and columns of numbers line up.
 */
object TabularTextStyles {
    val lineHeightStyle = C1.j_2(0, C1.g_2.b)
    val platformStyle = r1.x_2()
    val fontSize11 = v3.s_2.K(11)
    val fontSize12 = v3.s_2.K(12)
    val fontSize14 = v3.s_2.K(14)
    val fontSize16 = v3.s_2.K(16)
    val fontSize18 = v3.s_2.K(18)
    val fontSize20 = v3.s_2.K(20)
    val fontSize28 = v3.s_2.K(28)
    val fontSize32 = v3.s_2.K(32)
    val fontSize40 = v3.s_2.K(40)

    // Letter spacings in em units (8589934592L is the packed em unit type)
    private val numericLetterSpacing = v3.s_2.Q(-0.01f, 8589934592L)
    /**
     * Wide spacing is used only by overline; tight spacing only by the headline styles.
     */
    val letterSpacingWide = v3.s_2.Q(0.08f, 8589934592L)
    val letterSpacingTight = v3.s_2.Q(-0.045f, 8589934592L)

    /**
     * Headlines pair tight spacing with a line height just above the size, e.g. size 28 on line
     * height 30.
     */
    val headlineLarge = textStyle(FontFamilies.headline, FontWeight.S, fontSize28, v3.s_2.K(30), letterSpacingTight)
    val headlineMedium = textStyle(FontFamilies.headline, FontWeight.R, fontSize20, v3.s_2.K(24), letterSpacingTight)
    val headlineSmall = textStyle(FontFamilies.headline, FontWeight.R, fontSize14, v3.s_2.K(20), letterSpacingTight)
    val overline = textStyle(FontFamilies.body, FontWeight.R, fontSize11, v3.s_2.K(16), letterSpacingWide)
    val titleMedium = textStyle(FontFamilies.body, FontWeight.O, fontSize14, v3.s_2.K(20))
    val titleLarge = textStyle(FontFamilies.body, FontWeight.O, fontSize16, v3.s_2.K(24))
    /**
     * Unlike the other number styles, numberMedium requests no "tnum" and keeps zero letter
     * spacing.
     */
    val numberMedium = textStyle(FontFamilies.numeric, FontWeight.R, fontSize14, v3.s_2.K(20))
    val numberLarge = textStyle(FontFamilies.numeric, FontWeight.R, fontSize18, v3.s_2.K(24), numericLetterSpacing, "tnum")
    val numberDisplay = textStyle(FontFamilies.numeric, FontWeight.R, fontSize28, v3.s_2.K(32), numericLetterSpacing, "tnum")
    val numberEmphasis = textStyle(FontFamilies.numeric, FontWeight.Q, fontSize14, v3.s_2.K(20), numericLetterSpacing, "tnum")
    val numberSmall = textStyle(FontFamilies.numeric, FontWeight.R, fontSize12, v3.s_2.K(16), fontFeatureSettings = "tnum")
    val bodySmall = textStyle(FontFamilies.body, FontWeight.R, fontSize12, v3.s_2.K(16))
    val bodyLarge = textStyle(FontFamilies.body, FontWeight.R, fontSize16, v3.s_2.K(20))
    val bodyMedium = textStyle(FontFamilies.body, FontWeight.R, fontSize14, v3.s_2.K(20))
    val caption = textStyle(FontFamilies.body, FontWeight.R, fontSize12, v3.s_2.K(16))
    val labelLarge = textStyle(FontFamilies.label, FontWeight.O, fontSize16, v3.s_2.K(26))
    val labelMedium = textStyle(FontFamilies.label, FontWeight.O, fontSize14, v3.s_2.K(22))
    val labelSmall = textStyle(FontFamilies.label, FontWeight.O, fontSize11, v3.s_2.K(16))
    val titleSmall = textStyle(FontFamilies.body, FontWeight.O, fontSize11, v3.s_2.K(16))
    val numberTiny = textStyle(FontFamilies.numeric, FontWeight.O, fontSize11, v3.s_2.K(16), fontFeatureSettings = "tnum")

    /**
     * Every style shares colour 0L, font style 0, platformStyle and lineHeightStyle; a null
     * fontFeatureSettings requests no font features.
     */
    fun textStyle(
        family: FontFamily,
        weight: FontWeight,
        fontSize: Long,
        lineHeight: Long,
        letterSpacing: Long = v3.s_2.K(0),
        fontFeatureSettings: String? = null
    ): TextStyle {
        // Last argument is the default-argument mask of the style constructor
        return TextStyle(
            0L,
            fontSize,
            weight,
            FontStyle(0),
            family,
            fontFeatureSettings,
            letterSpacing,
            0,
            lineHeight,
            platformStyle,
            lineHeightStyle,
            15073033)
    }
}
