package app.ui

import androidx.compose.ui.unit.dp

/**
 * Corner radii. The scale is extraSmall 4, small 8, medium 12, large 16, extraLarge 28 and pill;
 * the other names point at a step of it.
 */
object Radii {
    val extraSmall = 4.dp
    val small = 8.dp
    val medium = 12.dp
    val large = 16.dp
    val extraLarge = 28.dp
    val pill = 100.dp

    val bar = 2.dp
    val block = extraSmall
    val compact = extraSmall
    val badge = 6.dp
    val chip = small
    val regular = medium
    val card = medium
    val item = medium
    val section = large
    val full = pill
}

/** Corner radii under the names some screens use. */
typealias Radius = Radii

/** Corner radii under the names some screens use. */
typealias Corners = Radii

/** Line widths: hairline and thin 1, regular 1.5, thick, strong and selected 2. */
object Strokes {
    val hairline = 1.dp
    val thin = hairline
    val divider = hairline
    val regular = 1.5.dp
    val thick = 2.dp
    val strong = thick
    val selected = thick
}

/** Line widths under the names some screens use. */
typealias Borders = Strokes

/** Line widths under the names some screens use. */
typealias BorderWidth = Strokes

/** Icon sizes: badge 12, small 16, regular 20, medium 24, large 32 and an icon button's 40. */
object IconSizes {
    val badge = 12.dp
    val small = 16.dp
    val regular = 20.dp
    val medium = 24.dp
    val large = 32.dp
    val iconButton = 40.dp

    val header = regular
    val icon = regular
}

/** Icon sizes under the names some screens use. */
typealias IconSize = IconSizes

/** Icon sizes under the names some screens use. */
typealias Sizes = IconSizes

/** Sizes of single parts: icons, badges, the card corner and the default canvas size. */
object SizeTokens {
    val icon = IconSizes.regular
    val iconSize = IconSizes.regular
    val standard = IconSizes.medium
    val iconSmall = IconSizes.small
    val smallIcon = IconSizes.small
    val badge = IconSizes.small
    val cardRadius = Radii.card
    val defaultSize = IconSizes.medium

    /** The padding in dp, as a plain value for callers in compiled form. */
    @JvmField
    val padding: Float = 16f
}
