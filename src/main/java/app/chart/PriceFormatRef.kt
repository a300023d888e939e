package app.chart

import format.formatPrice

/** [formatPrice] as a value formatter. */
internal val priceFormatter: (Double) -> String = ::formatPrice
