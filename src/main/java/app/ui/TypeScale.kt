package app.ui

import androidx.compose.material3.Typography
import androidx.compose.ui.unit.sp

/**
 * The app's type scale under the names the screens use. Every style is one of
 * [TabularTextStyles]; the sizes are the font sizes that callers set on a copy of a style.
 */
object TypeScale {
    val display = TabularTextStyles.headlineLarge
    val heading = TabularTextStyles.headlineMedium
    val title = TabularTextStyles.titleLarge
    val subtitle = TabularTextStyles.titleMedium
    val rowTitle = TabularTextStyles.titleMedium
    val tileTitle = TabularTextStyles.titleMedium
    val initial = TabularTextStyles.titleLarge
    val lead = TabularTextStyles.bodyLarge
    val bodyLarge = TabularTextStyles.bodyLarge
    val body = TabularTextStyles.bodyMedium
    val callout = TabularTextStyles.bodyMedium
    val bodySmall = TabularTextStyles.bodySmall
    val small = TabularTextStyles.bodySmall
    val caption = TabularTextStyles.caption
    val rowSubtitle = TabularTextStyles.caption
    val meta = TabularTextStyles.caption
    val note = TabularTextStyles.caption
    val overline = TabularTextStyles.overline
    val label = TabularTextStyles.labelMedium
    val buttonLabel = TabularTextStyles.labelMedium
    val smallButtonLabel = TabularTextStyles.labelSmall
    val chip = TabularTextStyles.labelSmall
    val badge = TabularTextStyles.labelSmall
    val micro = TabularTextStyles.labelSmall
    val tiny = TabularTextStyles.labelSmall
    val input = TabularTextStyles.bodyLarge
    val inputText = TabularTextStyles.bodyLarge
    val mono = TabularTextStyles.numberMedium
    val labelMono = TabularTextStyles.numberSmall
    val address = TabularTextStyles.numberMedium
    val numeric = TabularTextStyles.numberMedium
    val value = TabularTextStyles.numberEmphasis
    val count = TabularTextStyles.numberEmphasis
    val figure = TabularTextStyles.numberLarge
    val price = TabularTextStyles.numberLarge
    val figureLarge = TabularTextStyles.numberDisplay
    val reading = TabularTextStyles.numberDisplay

    val microSize = 10.sp
    val calloutSize = 14.sp
    val titleSize = 20.sp
    val brandSize = 28.sp
    val tracking = 1.sp

    /** The same scale as Material typography, for MaterialTheme. */
    val material = Typography(
        displaySmall = display,
        headlineSmall = heading,
        titleLarge = title,
        titleMedium = subtitle,
        titleSmall = TabularTextStyles.titleSmall,
        bodyLarge = bodyLarge,
        bodyMedium = body,
        bodySmall = bodySmall,
        labelLarge = TabularTextStyles.labelLarge,
        labelMedium = label,
        labelSmall = TabularTextStyles.labelSmall,
    )
}

/** The type scale under the names some screens use. */
typealias TextStyles = TypeScale

/** The type scale under the names some screens use. */
typealias AppText = TypeScale

/** The type scale under the names some screens use. */
typealias AppTextStyles = TypeScale

/** The type scale under the names some screens use. */
typealias AppTypography = TypeScale

/** The type scale under the names some screens use. */
typealias RoomType = TypeScale

/** The type scale under the names some screens use. */
typealias RoomTypography = TypeScale

/** The type scale under the names some screens use. */
typealias DeskType = TypeScale

/** The families of [TabularTextStyles]: each is one of the font families of [ButtonStyleSets]. */
object FontFamilies {
    val body = ButtonStyleSets.outlineStyle
    val numeric = ButtonStyleSets.secondaryStyle
    val headline = ButtonStyleSets.tertiaryStyle
    val label = ButtonStyleSets.primaryStyle
}
