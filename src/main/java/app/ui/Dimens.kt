package app.ui

import androidx.compose.ui.unit.dp

/** Dimensions under the names some screens use; each points at [Spacing], [Radii], [Strokes] or [IconSizes]. */
object Dimens {
    val spaceXs = Spacing.xs
    val spaceS = Spacing.sm
    val spaceM = Spacing.md
    val spaceL = Spacing.lg
    val spacingSmall = Spacing.sm
    val small = Spacing.sm
    val gutter = Spacing.gutter
    val rowInset = Spacing.rowInset
    val itemSpacing = Spacing.itemSpacing
    val sectionSpacing = Spacing.section
    val sectionGap = Spacing.sectionGap
    val errorGap = Spacing.xs
    val chipGap = Spacing.xs
    val buttonGap = Spacing.buttonGap

    val cornerExtraSmall = Radii.extraSmall
    val cornerSmall = Radii.small
    val cornerMedium = Radii.medium
    val cornerLarge = Radii.large
    val cornerExtraLarge = Radii.extraLarge
    val radiusSmall = Radii.small
    val radiusMedium = Radii.medium
    val radiusLarge = Radii.large
    val radius = Radii.medium
    val corner = Radii.medium
    val cornerRadius = Radii.medium
    val cardCorner = Radii.card
    val chipCorner = Radii.chip
    val chipRadius = Radii.chip
    val segmentCorner = Radii.small
    val barCornerRadius = Radii.bar
    val markerRadius = Radii.bar

    val hairline = Strokes.hairline
    val borderWidth = Strokes.hairline
    val strokeWidth = Strokes.thick
    val stripeWidth = 3.dp
    val stepWidth = Radii.extraSmall

    val iconSmall = IconSizes.small
    val dotSize = 6.dp
    val swatchWidth = 12.dp
    val leading = 40.dp

    /** The glow radius around a focused card. */
    val d = 8.dp
}
