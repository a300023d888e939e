package app.rooms

/** The plan's usage as the allowance bar says it ([allowanceText]). */
internal fun planUsageText(used: Int, limit: Int, full: Boolean): String = allowanceText(used, limit, full)
