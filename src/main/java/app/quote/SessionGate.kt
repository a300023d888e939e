package app.quote

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds a restored session back while the app asks the person first. While [prompting] is true the
 * shell covers its content; a refresh lets the held session go on.
 */
object SessionGate {
    val prompting = MutableStateFlow(false)

    val promptingState: StateFlow<Boolean> = prompting.asStateFlow()

    /**
     * True when a restored session must wait: there is one ([available]) and the repository asks
     * to tell the person first ([notify]). Holding starts the prompt.
     */
    fun shouldHold(available: Boolean, notify: Boolean, sticky: Boolean): Boolean {
        val hold = available && notify
        if (hold) prompting.value = true
        return hold
    }
}
