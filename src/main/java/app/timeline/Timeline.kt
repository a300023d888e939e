package app.timeline

import java.time.Instant

/** What happened, oldest first, each at its instant; a view shows the instants in the reader's zone. */
class Timeline(val entries: List<Pair<Instant, String>>)
