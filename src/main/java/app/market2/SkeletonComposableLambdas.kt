package app.market2

import androidx.compose.runtime.Composable
import app.dashboard.MarketAsset
import app.ui.CardScope

/**
 * The two composable lambdas of SkeletonComposables.kt that ApiException (its composable singletons)
 * builds once: an asset's row and the skeleton card's content.
 */
object SkeletonComposables {
    /** An asset's row: its 24-hour change ([MarketRow]). */
    @JvmField
    val assetAction: @Composable (MarketAsset) -> Unit = { asset -> MarketRow(asset) }

    /** The skeleton card's content while a reading loads ([SkeletonPlaceholder]). */
    @JvmField
    val skeletonContent: @Composable CardScope.() -> Unit = { SkeletonPlaceholder() }
}
