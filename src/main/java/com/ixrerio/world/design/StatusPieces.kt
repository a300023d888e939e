package com.ixrerio.world.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.quote.AlertResult
import app.quote.Cached
import app.quote.Live
import app.quote.Unavailable
import app.ui.DrawBehindLambda2
import app.ui.IconSizes
import app.ui.Radii
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.Strokes
import app.ui.TypeScale
import app.ui.WalletAddressRoute
import androidx.compose.foundation.background
import androidx.compose.foundation.border

/** The glyph of [state]: a dot when live, half a ring when held, a ring, a warning, a dashed ring. */
@Composable
fun StatusGlyph(state: WalletAddressRoute, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) {
    val scheme = RoomTheme.currentScheme()
    val color = if (tint.isSpecified) tint else glyphColor(state)
    Box(modifier.size(IconSizes.badge).drawBehind(DrawBehindLambda2(state, color, scheme)))
}

@Composable
private fun glyphColor(state: WalletAddressRoute): Color {
    val colors = RoomTheme.currentScheme()
    return when (state) {
        WalletAddressRoute.Live -> colors.up.base
        WalletAddressRoute.Cached -> colors.inkDim
        WalletAddressRoute.Unavailable -> colors.amber.base
        WalletAddressRoute.Disputed -> colors.watch.base
        WalletAddressRoute.Demo -> colors.watch.base
    }
}

/** The state badge of [state]. */
@Composable
fun StatusBadge(state: WalletAddressRoute, modifier: Modifier = Modifier) = StateBadge(state, modifier)

/** What each state is called on a chip. */
fun stateLabel(state: WalletAddressRoute): String = when (state) {
    WalletAddressRoute.Live -> "Live"
    WalletAddressRoute.Cached -> "Held"
    WalletAddressRoute.Unavailable -> "Not updating"
    WalletAddressRoute.Disputed -> "Disputed"
    WalletAddressRoute.Demo -> "Demo data"
}

/** A chip with [state]'s glyph and name. */
@Composable
fun CacheChip(state: WalletAddressRoute, modifier: Modifier = Modifier) {
    val colors = RoomTheme.currentScheme()
    val shape = RoundedCornerShape(Radii.pill)
    Row(
        modifier
            .background(colors.surfaceRaised, shape)
            .border(Strokes.hairline, colors.outline, shape)
            .padding(horizontal = Spacing.chipHorizontal, vertical = Spacing.chipVertical),
        horizontalArrangement = Arrangement.spacedBy(Spacing.xs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StatusGlyph(state)
        Text(stateLabel(state), color = colors.textSecondary, style = TypeScale.chip, maxLines = 1)
    }
}

/** The state a reading is shown in. */
fun stateOf(reading: AlertResult?, demo: Boolean): WalletAddressRoute = when {
    reading == null -> WalletAddressRoute.Unavailable
    demo && reading !is Unavailable -> WalletAddressRoute.Demo
    reading is Live -> WalletAddressRoute.Live
    reading is Cached -> WalletAddressRoute.Cached
    else -> WalletAddressRoute.Unavailable
}

/** [reading]'s state and age, as a stamp beside a figure. */
@Composable
fun FreshnessStamp(reading: AlertResult?, modifier: Modifier = Modifier) {
    if (reading == null) StatusBadge(WalletAddressRoute.Unavailable, modifier) else ReadingCard(reading, modifier)
}

/** The one-line caption under a list: where its figures stand. */
fun statusCaption(status: AlertResult?, demo: Boolean): String {
    val state = stateOf(status, demo)
    val reason = (status as? Unavailable)?.reason
    return if (reason != null) stateLabel(state) + " \u00b7 " + reason else stateLabel(state)
}

/** [text] as a caption, in the tertiary ink. */
@Composable
fun StatusCaption(text: String, modifier: Modifier = Modifier) {
    Text(
        text, modifier.semantics { contentDescription = text },
        color = RoomTheme.currentScheme().textTertiary, style = TypeScale.caption,
        maxLines = 2, overflow = TextOverflow.Ellipsis,
    )
}

/** What a status banner needs from a reading. */
object QuoteStatusIndicators {
    /** Whether [status] comes from demo data (no reading does not). */
    fun isDemo(status: AlertResult?): Boolean = status?.provider?.contains("demo", ignoreCase = true) == true

    /** A reading that is not updating gets a banner. */
    fun showsAlert(status: AlertResult): Boolean = status is Unavailable

    /** The state shown for [status]. */
    fun displayedStatus(status: AlertResult): WalletAddressRoute = stateOf(status, isDemo(status))

    /** The banner of a reading that is not updating: its glyph and reason. */
    @Composable
    fun StatusBanner(status: AlertResult, modifier: Modifier = Modifier) {
        val colors = RoomTheme.currentScheme()
        val shape = RoundedCornerShape(Radii.medium)
        Row(
            modifier
                .background(colors.watch.container, shape)
                .padding(horizontal = Spacing.md, vertical = Spacing.sm),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            StatusGlyph(displayedStatus(status), tint = colors.watch.onContainer)
            Text(statusCaption(status, isDemo(status)), color = colors.watch.onContainer, style = TypeScale.body)
        }
    }
}
