/*
 * Runs the welcome wizard's back or next move as a no-argument function chosen by kind. Back calls
 * the fallback when goBack finds no earlier step. Next first checks whether the wizard is leaving
 * the watch step, and if so saves each picked token in a viewModelScope coroutine. It then
 * advances one step, or calls the fallback after the last step.
 */
package app.onboarding

import androidx.lifecycle.viewModelScope
import app.board.filtered
import app.preferences.AvailableSession
import app.sync.WatchKeys
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

internal class WelcomeStepAction(
    private val viewModel: WelcomeViewModel,
    private val fallback: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                if (!viewModel.goBack()) {
                    fallback()
                }
            }
            else -> {
                val s = viewModel.stateFlow
                val state = s.value
                if (state.step == OnboardingStep.Watch) {
                    val board = viewModel.tokens.value
                    // Only picks that are still in the current filtered board are saved, and a key
                    // with no match is dropped silently.
                    val offered = (board?.assets ?: emptyList()).filtered()
                    val collections = state.picks.mapNotNull { key ->
                        offered.firstOrNull { token -> token.key() == key }
                    }
                    if (collections.isNotEmpty()) {
                        viewModel.viewModelScope.launch {
                            // The session is null when the repository reports no available
                            // session, and the sync is still called with that null.
                            val session = (viewModel.repository.currentSession() as? AvailableSession)?.session
                            collections.forEach { collection ->
                                try {
                                    viewModel.repository.syncCatalog(
                                        session,
                                        "token",
                                        WatchKeys.normalizeChain(collection.chain),
                                        collection.slug,
                                        collection.symbol,
                                    )
                                } catch (failure: CancellationException) {
                                    // Rethrown so that cancelling viewModelScope stops the loop
                                    // instead of being reported as a failed save.
                                    throw failure
                                } catch (_: Exception) {
                                    // Each failure overwrites the message, so after several
                                    // failures only the last symbol is shown.
                                    viewModel.messageFlow.value =
                                        "${collection.symbol} was not saved. Watch it from the Board when you are back online."
                                }
                            }
                        }
                    }
                }
                // Advances without waiting for the launched saves. Past the last entry, getOrNull
                // yields null and the fallback runs instead.
                OnboardingStep.entries.getOrNull(state.step.ordinal + 1)
                    ?.let { next -> state.copy(step = next) }
                    ?.let { next -> s.value = next }
                ?: fallback()
            }
        }
    }
}
