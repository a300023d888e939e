package app.price

import java.time.Instant

/** A token's price in USD as read [at] a moment. */
data class PriceQuote(val priceUsd: Double, val at: Instant)
