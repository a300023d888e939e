package app.quote

import java.time.Instant

/** A value with when it was read ([readAt]) and where from ([source]), as the provenance line tells it. */
data class ProvenanceCard<T>(val value: T, val readAt: Instant?, val source: String?)
