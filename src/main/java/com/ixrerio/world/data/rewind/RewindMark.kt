package com.ixrerio.world.data.rewind

import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * A moment fixed in time. The time is stored as epoch-millis.
 */
@Serializable
data class RewindMark(
    val at: Long,
    val provider: String,
    val state: String,
    val regime: String = "",
    val rows: Int = 0,
) {
    /**
     * Backticks are needed because when is a keyword; computed, so never serialized.
     */
    val `when`: Instant get() = Instant.ofEpochMilli(at)

    /** The same moment under the name the regime streak reads. */
    val instant: Instant get() = Instant.ofEpochMilli(at)
}
