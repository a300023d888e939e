package app.chart

import app.quote.formatPrice

/** [formatPrice] as a value formatter. */
internal val priceFormatter: (Double) -> String = ::formatPrice
