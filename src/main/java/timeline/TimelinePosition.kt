package timeline

/** Where a row sits in a timeline, which decides how its connector is drawn (CaseDetailContent's events). */
enum class TimelinePosition { Only, First, Middle, Last }
