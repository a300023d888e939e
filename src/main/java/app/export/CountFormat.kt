package app.export

/** How many new events there are, as the unseen-count badge says it: "1 new event", "3 new events". */
fun formatCount(count: Int): String = app.mapping.formatCount(count, "new event")
