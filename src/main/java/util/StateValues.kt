package util

import app.quote.AlertResult
import app.quote.dataOrNull as carried

/** The value a reading carries, or null without a reading ([AlertResult.dataOrNull]). */
fun dataOrNull(state: AlertResult?): Any? = state?.carried()
