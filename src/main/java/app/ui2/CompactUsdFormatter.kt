/*
 * Exposes compact USD formatting as a plain one-argument function object.
 */
package app.ui2

import app.quote.UsdFormat

/**
 * Function reference to [UsdFormat.formatCompactUsd].
 */
object CompactUsdFormatter : Function1<Double, String> {
    override fun invoke(amount: Double): String = UsdFormat.formatCompactUsd(amount)
}
