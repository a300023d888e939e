package app.market

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.dashboard.MarketAsset
import app.quote.UsdFormat
import app.ui.Spacing
import app.ui.compose

/**
 * An asset row's action: hands the asset's chain and address to [callback]. [kind] names the side
 * of the row that built it (0 leading, 1 trailing); both open the same way.
 */
class AssetAction(
    private val callback: (Any?, Any?) -> Unit,
    private val asset: MarketAsset,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        callback(asset.chain, asset.address)
    }
}

/** [UsdFormat.formatCompactUsd] as a value formatter, for a liquidity figure. */
class LiquidityFormatterRef private constructor() : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = UsdFormat.formatCompactUsd(value as Double)

    companion object {
        @JvmField val INSTANCE = LiquidityFormatterRef()
    }
}

/** Pieces of the market's rows. */
object MarketRows {
    /**
     * A small dot in [color]: [filled] fills it, [outlined] rings it. [pulsing] has no caller that
     * sets it and draws the same dot. Compiled form, for callers that hold a [composer].
     */
    @Suppress("UNUSED_PARAMETER")
    fun StatusDot(
        filled: Boolean, outlined: Boolean, color: Color, modifier: Modifier, pulsing: Boolean,
        composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        var dot = modifier.size(8.dp)
        if (filled) dot = dot.background(color, CircleShape)
        if (outlined) dot = dot.border(1.5.dp, color, CircleShape)
        Box(dot)
    }

    /** The text of a coverage gap: the gap as the report words it. */
    fun gapLabel(gap: String): String = gap

    /** A market row's inset inside its card. */
    fun itemPadding(modifier: Modifier): Modifier = modifier.padding(horizontal = Spacing.lg, vertical = Spacing.sm)
}
