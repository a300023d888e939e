package app.main

import app.ui.slotLambda
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import app.dashboard.MarketAsset
import app.dashboard.ScreenMatch
import app.desk.ConfirmationDialogs
import app.desk.DialogText
import app.mapping.GroupPart
import app.mapping.TitledSection
import app.mapping.groupedCard
import app.quote.UsdFormat
import app.ui.AccentColors
import app.ui.SkeletonComponents
import app.ui.TextComposables
import app.ui.compose
import app.ui.composeResult

/*
 * What PrismContentLambda's bodies call beside the pieces of their own packages: compiled forms of
 * source-form composables, and the names its bodies read from the figures they show.
 */

/** A part of a grouped card ([groupedCard]), for callers in compiled form that hold a [composer]. */
@Suppress("UNUSED_PARAMETER")
fun TitledSection.edgeModifier(modifier: Modifier, part: GroupPart, composer: Composer, changed: Int): Modifier =
    composeResult(composer) { modifier.groupedCard(part) }

/** [SkeletonComponents.LoadingState] in compiled form; bit 0 of [defaults] leaves out [modifier]. */
@Suppress("UNUSED_PARAMETER")
fun SkeletonComponents.LoadingState(
    modifier: Modifier?, label: String, content: @Composable ColumnScope.() -> Unit, composer: Composer, changed: Int, defaults: Int,
) = compose(composer) { LoadingState(if ((defaults and 1) != 0 || modifier == null) Modifier else modifier, label, content) }

/** The dialogs' body text ([DialogText]) in compiled form. */
@Suppress("UNUSED_PARAMETER")
internal fun ConfirmationDialogs.DialogText(text: String, composer: Composer, changed: Int) = compose(composer) { DialogText(text) }

/** [TextComposables.StyledLabel] in compiled form, in an accent's own colour ([AccentColors.accent]). */
fun TextComposables.StyledLabel(text: String?, modifier: Modifier?, accent: AccentColors, maxLines: Int, composer: Composer, changed: Int, defaults: Int) =
    StyledLabel(text, modifier, accent.accent, maxLines, composer, changed, defaults)

/** The asset's price in USD ([MarketAsset.priceUsd]), as the mark card shows it. */
internal val MarketAsset.price: Double get() = priceUsd

/** The read's heading in its dialog: the asset's name. */
internal val ScreenMatch.title: String get() = asset.name

/** The liquidity line of the read's dialog, marked when it is an estimate. */
internal val ScreenMatch.liquidityText: String
    get() = "Liquidity " + UsdFormat.formatCompactUsd(liquidity) + if (liquidityEstimated) ", estimated" else ""

/** The 24 hour net flow line of the read's dialog, signed, marked when it is an estimate. */
internal val ScreenMatch.flow: String
    get() = "Net flow, 24h " + (if (netFlow24h > 0) "+" else if (netFlow24h < 0) "\u2212" else "") +
        UsdFormat.formatCompactUsd(Math.abs(netFlow24h)) + if (flowEstimated) ", estimated" else ""

/** The read's footnote in its dialog: the venues it was read from. */
internal val ScreenMatch.footnote: String get() = venues.joinToString(" \u00b7 ")

/**
 * A card with [title] and [body] over [content]: PrismContentLambda's kind 10, for source-form
 * callers.
 */
@Composable
fun PrismContentLambda(title: String, body: String, content: @Composable () -> Unit) {
    val slot: @Composable ColumnScope.() -> Unit = { content() }
    val lambda = slotLambda(-1, slot)
    PrismContentLambda(lambda, title, body, 10).invoke(null, currentComposer, 0)
}

/** An icon tinted in an accent's own colour ([AccentColors.accent]). */
@Composable
fun Icon(imageVector: androidx.compose.ui.graphics.vector.ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: AccentColors) =
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint.accent)
