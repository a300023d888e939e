package app.format

import app.quote.UsdFormat

/** An amount in dollars as the screens show it ([UsdFormat.formatUsd]). */
fun formatMoney(value: Double): String = UsdFormat.formatUsd(value)

/** A price in dollars as the screens show it ([app.quote.formatPrice]). */
fun formatPrice(value: Double): String = app.quote.formatPrice(value)
