package common

import app.quote.AlertResult
import app.quote.dataOrNull as quoteData

/** `result.dataOrNull()`: the value a result carries, if any ([app.quote.dataOrNull]). */
fun AlertResult.dataOrNull(): Any? = quoteData()
