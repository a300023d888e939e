package screening

import app.dashboard.Investigation
import java.time.Instant

/**
 * Where a case's rescreen stands. Each state reads as the notice the case screen announces when it
 * changes; the idle state announces nothing.
 */
sealed interface RescreenState {
    /** No rescreen asked for yet. */
    data object Idle : RescreenState {
        override fun toString(): String = ""
    }

    /** The providers are being asked again. */
    data object Running : RescreenState {
        override fun toString(): String = "Screening the address again."
    }

    /** The providers answered and the case holds the new screening. */
    data object Done : RescreenState {
        override fun toString(): String = "Screened again."
    }
}

/** The rescreen failed with [message] and no screening was kept. */
data class RescreenFailed(val message: String) : RescreenState {
    override fun toString(): String = "Could not screen again: $message"
}

/** A screening the case keeps: the last one it holds, when and with what verdict. */
data class KeptScreening(
    val screening: Investigation,
    val screenedAt: Instant,
    val label: String,
) : RescreenState {
    override fun toString(): String = "The providers did not answer. The case keeps its last screening."
}
