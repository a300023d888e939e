/*
 * Draws a loading placeholder inside a card scope and a minimal market row. The placeholder stacks
 * two skeleton lines at 90% and 60% width, then two skeleton spacers given 1.0f and 0.7f,
 * separated by fixed-height gaps. The row shows only the asset's 24h percent change.
 */
package app.market2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dashboard.MarketAsset
import app.ui.CardScope
import app.ui.SkeletonComponents
import app.ui.Spacing
import app.ui.components.AppComponents
import app.uikit.UiSupport

@Composable
internal fun CardScope.SkeletonPlaceholder() {
    SkeletonComponents.SkeletonItem(Modifier.fillMaxWidth(0.9f).height(Spacing.skeletonLine))
    UiSupport.drawBoxContainer(Modifier.height(Spacing.lineGap))
    SkeletonComponents.SkeletonItem(Modifier.fillMaxWidth(0.6f).height(Spacing.skeletonLine))
    UiSupport.drawBoxContainer(Modifier.height(Spacing.sectionGap))
    SkeletonComponents.SkeletonSpacer(null, 1.0f, 0.0f)
    UiSupport.drawBoxContainer(Modifier.height(Spacing.lineGap))
    SkeletonComponents.SkeletonSpacer(null, 0.7f, 0.0f)
}

@Composable
internal fun MarketRow(asset: MarketAsset) {
    AppComponents.PercentChangeText(asset.change24hPercent, null)
}
