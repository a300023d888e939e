/*
 * Turns chain ids and USD doubles into display strings. formatCompactUsd uses the largest K/M/B/T
 * scale the magnitude reaches, rounded half-up to one decimal, and below 1,000 falls back to full
 * currency formatting. formatUsd and formatCompactUsdPositive show a dash for non-finite or
 * non-positive amounts. formatChainLabel joins a chain's display name with a target.
 */
package app.quote

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

/** Formatting of USD amounts and chain labels. */
object UsdFormat {
    fun chainDisplayName(id: String): String {
        // An unknown id keeps its trimmed text with only the first character titlecased. For
        // example, "zksync" becomes "Zksync".
        return when (id.trim().lowercase(Locale.ROOT)) {
            "ethereum" -> "Ethereum"
            "solana" -> "Solana"
            "arbitrum" -> "Arbitrum"
            "optimism" -> "Optimism"
            "base" -> "Base"
            "polygon" -> "Polygon"
            "avalanche" -> "Avalanche"
            "bsc" -> "BNB Chain"
            "bitcoin" -> "Bitcoin"
            "multi" -> "Several chains"
            else -> id.trim().capitalizeFirst()
        }
    }

    fun formatCompactUsd(value: Double): String {
        if (!value.isFinite()) return "—"
        val magnitude = abs(value)

        // scales is in ascending order, so indexOfLast yields the largest threshold reached. For
        // example, 2,500,000 gives index 1 (M).
        val index = scales.indexOfLast { magnitude >= it.first }
        if (index < 0) return formatCurrency(value)

        var scale = index
        var units = BigDecimal(magnitude / scales[scale].first)
            .setScale(1, RoundingMode.HALF_UP)
        
        // Rounding up to 1000 of one unit moves to the next unit.
        if (units.compareTo(UsdFormat.THOUSAND) == 0 && scale < scales.lastIndex) {
            scale += 1
            units = BigDecimal(magnitude / scales[scale].first)
                .setScale(1, RoundingMode.HALF_UP)
        }

        // The sign comes from value while units comes from magnitude, so -2,500,000 gives
        // "-$2.5M". stripTrailingZeros then turns 1.0 into 1.
        val sign = if (value < 0) "-$" else "$"
        val absStable = if (units.signum() == 0) BigDecimal.ZERO.setScale(0) else units.stripTrailingZeros()
        return "$sign${absStable.toPlainString()}${scales[scale].second}"
    }

    fun formatCompactUsdPositive(value: Double): String {
        if (!value.isFinite() || value <= 0) return "—"
        return formatCompactUsd(value)
    }

    fun formatUsd(value: Double): String {
        // Amounts of 1,000 and up show whole dollars with grouping, 1 to 1,000 show cents, and
        // anything below 1 keeps four significant figures.
        if (!value.isFinite() || value <= 0) return "—"
        return when {
            value >= 1_000.0 -> String.format(Locale.US, "$%,.0f", value)
            value >= 1.0 -> String.format(Locale.US, "$%,.2f", value)
            else -> {
                // 4 significant figures
                val bd = BigDecimal(value).round(java.math.MathContext(4))
                val stable = bd.stripTrailingZeros()
                // At least two decimals are kept. For example, 0.5 becomes "$0.50", while
                // 0.000123456 becomes "$0.0001235".
                val precise = stable.setScale(maxOf(stable.scale(), 2))
                "$${precise.toPlainString()}"
            }
        }
    }

    /** An amount or price in USD; the same format as [formatUsd]. */
    fun format(value: Double): String = formatUsd(value)

    fun formatCurrency(value: Double): String {
        val nf = NumberFormat.getCurrencyInstance(Locale.US)
        return nf.format(value)
    }

    fun formatChainLabel(chain: String, target: String): String {
        // When the target merely repeats the chain id, ignoring case and surrounding spaces, only
        // the label is shown. For example, ("base", "0xabc") gives "Base · 0xabc".
        val isAddress = target.trim().equals(chain.trim(), ignoreCase = true)
        val label = chainDisplayName(chain)
        return if (isAddress) label else "$label · ${target.trim()}"
    }

    private val THOUSAND = BigDecimal(1000)

    private val scales = listOf(
        1_000.0 to "K",
        1_000_000.0 to "M",
        1_000_000_000.0 to "B",
        1_000_000_000_000.0 to "T",
    )

    private fun String.capitalizeFirst(): String {
        return replaceFirstChar { it.titlecase(Locale.ROOT) }
    }
}
