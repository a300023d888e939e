/*
 * Builds the app's shared Compose text styles from one helper, textStyle, so each style differs
 * only in family, weight, size, line height, spacing and font features. Screens read them through
 * alias properties that point at the same TextStyle instance as their base, so changing a base
 * style changes every alias. Object properties initialize in declaration order. The fields
 * textStyle reads, and each base style, must stay above whatever uses them, or they are read as
 * null during initialization.
 */
package app.ui

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object TabularTextStyles {
    /**
     * Centres each line's glyphs within the given lineHeight and keeps that space on the first and
     * last lines too.
     */
    val lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None)
    /**
     * Without Android's extra font padding, the lineHeight values below alone set each line's
     * height.
     */
    val platformStyle = PlatformTextStyle(includeFontPadding = false)
    val fontSize11 = 11.sp
    val fontSize12 = 12.sp
    val fontSize14 = 14.sp
    val fontSize16 = 16.sp
    val fontSize18 = 18.sp
    val fontSize20 = 20.sp
    val fontSize28 = 28.sp
    val fontSize32 = 32.sp
    val fontSize40 = 40.sp

    // Letter spacings in em units
    private val numericLetterSpacing = (-0.01).em
    /**
     * At overline's 11sp, 0.08em widens each gap by about 0.88sp. The tight -0.045em on 28sp
     * headlineLarge narrows it by about 1.26sp.
     */
    val letterSpacingWide = (0.08).em
    val letterSpacingTight = (-0.045).em

    /**
     * Arguments follow the helper's order: family, weight, size, line height, then the optional
     * spacing and font features.
     */
    val headlineLarge = textStyle(FontFamilies.headline, FontWeight.ExtraBold, fontSize28, 30.sp, letterSpacingTight)
    val headlineMedium = textStyle(FontFamilies.headline, FontWeight.Bold, fontSize20, 24.sp, letterSpacingTight)
    val headlineSmall = textStyle(FontFamilies.headline, FontWeight.Bold, fontSize14, 20.sp, letterSpacingTight)
    val overline = textStyle(FontFamilies.body, FontWeight.Bold, fontSize11, 16.sp, letterSpacingWide)
    val titleMedium = textStyle(FontFamilies.body, FontWeight.Normal, fontSize14, 20.sp)
    val titleLarge = textStyle(FontFamilies.body, FontWeight.Normal, fontSize16, 24.sp)
    /**
     * Like the other number styles, numberMedium requests "tnum"; it keeps zero letter
     * spacing.
     */
    val numberMedium = textStyle(FontFamilies.numeric, FontWeight.Bold, fontSize14, 20.sp, fontFeatureSettings = "tnum")
    /**
     * "tnum" is the OpenType tabular-figures feature, which gives each digit the same advance so
     * that numbers in columns or changing values do not shift sideways.
     */
    val numberLarge = textStyle(FontFamilies.numeric, FontWeight.Bold, fontSize18, 24.sp, numericLetterSpacing, "tnum")
    val numberDisplay = textStyle(FontFamilies.numeric, FontWeight.Bold, fontSize28, 32.sp, numericLetterSpacing, "tnum")
    val numberEmphasis = textStyle(FontFamilies.numeric, FontWeight.SemiBold, fontSize14, 20.sp, numericLetterSpacing, "tnum")
    /**
     * numberSmall and numberTiny, like numberMedium, omit letterSpacing and so take the helper's
     * 0.sp default.
     */
    val numberSmall = textStyle(FontFamilies.numeric, FontWeight.Bold, fontSize12, 16.sp, fontFeatureSettings = "tnum")
    val bodySmall = textStyle(FontFamilies.body, FontWeight.Bold, fontSize12, 16.sp)
    val bodyLarge = textStyle(FontFamilies.body, FontWeight.Bold, fontSize16, 20.sp)
    val bodyMedium = textStyle(FontFamilies.body, FontWeight.Bold, fontSize14, 20.sp)
    val caption = textStyle(FontFamilies.body, FontWeight.Bold, fontSize12, 16.sp)
    val labelLarge = textStyle(FontFamilies.label, FontWeight.Normal, fontSize16, 26.sp)
    val labelMedium = textStyle(FontFamilies.label, FontWeight.Normal, fontSize14, 22.sp)
    val labelSmall = textStyle(FontFamilies.label, FontWeight.Normal, fontSize11, 16.sp)
    val titleSmall = textStyle(FontFamilies.body, FontWeight.Normal, fontSize11, 16.sp)
    val numberTiny = textStyle(FontFamilies.numeric, FontWeight.Normal, fontSize11, 16.sp, fontFeatureSettings = "tnum")

    // The styles under the names the screens use.
    val body = bodyMedium
    /**
     * Each alias must follow its base. body and bodyStyle are the same object, so equality and
     * identity checks between aliases hold.
     */
    val bodyStyle = bodyMedium
    val summary = bodyMedium
    val rowDetail = bodySmall
    val small = bodySmall
    val captionStyle = caption
    val footnoteStyle = caption
    val meta = caption
    val metaStyle = caption
    val note = caption
    val hint = caption
    val timestamp = numberSmall
    val title = titleLarge
    val titleStyle = titleLarge
    val panelTitle = titleLarge
    val subtitle = titleMedium
    val subtitleStyle = titleMedium
    val rowHeadline = titleMedium
    val name = titleMedium
    val heading = headlineMedium
    val headline = headlineMedium
    val headlineStyle = headlineMedium
    val displaySmallStyle = headlineLarge
    val roomNameStyle = overline
    val label = labelMedium
    val labelStyle = labelMedium
    val kindLabel = labelSmall
    val segment = labelSmall
    val badge = labelSmall
    val smallEmphasis = labelSmall
    val numeric = numberMedium
    val numbers = numberMedium
    val numberStyle = numberMedium
    val numberTabularStyle = numberMedium
    val mono = numberMedium
    val monoStyle = numberMedium
    val numbersSmall = numberSmall
    val unitStyle = numberSmall
    val rank = numberSmall
    val value = numberEmphasis
    val valueStyle = numberEmphasis
    val valueSmallStyle = numberSmall
    val change = numberEmphasis
    val resultStyle = numberLarge
    val figure = numberLarge

    // Font sizes the screens set on a copy of a style.
    val titleSize = fontSize20
    val displaySmallSize = fontSize32
    val brandFontSize = fontSize28
    val largeUnit = fontSize18

    /**
     * Every style leaves the colour unspecified and shares the normal font style, platformStyle
     * and lineHeightStyle; a null fontFeatureSettings requests no font features.
     */
    fun textStyle(
        family: FontFamily,
        weight: FontWeight,
        fontSize: TextUnit,
        lineHeight: TextUnit,
        letterSpacing: TextUnit = 0.sp,
        fontFeatureSettings: String? = null
    ): TextStyle {
        // Builds a new TextStyle on each call, so calls made after initialization produce fresh
        // objects that still share platformStyle and lineHeightStyle with the named styles.
        return TextStyle(
            fontSize = fontSize,
            fontWeight = weight,
            fontStyle = FontStyle.Normal,
            fontFamily = family,
            fontFeatureSettings = fontFeatureSettings,
            letterSpacing = letterSpacing,
            lineHeight = lineHeight,
            platformStyle = platformStyle,
            lineHeightStyle = lineHeightStyle,
        )
    }
}
