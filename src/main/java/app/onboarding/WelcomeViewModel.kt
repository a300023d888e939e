package app.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rewind.BoardReading
import app.sync.WorldRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Holds the welcome wizard's state: the current step, the token list offered
 * on the watch step and a message when a pick did not save.
 */
internal class WelcomeViewModel(

	internal val repository: WorldRepository,

) : ViewModel() {

	/* The current step and the user's picks. */
	internal val stateFlow = MutableStateFlow(WelcomeState(step = OnboardingStep.Watch, picks = emptyList(), sourceOpened = false))
	/**
	 * Read-only view for the UI; only this module writes through stateFlow.
	 */
	public val state: StateFlow<WelcomeState> =
		stateFlow.asStateFlow()

	/* The live token list for the watch step. */
	public val tokens: StateFlow<BoardReading?> = repository.boardFlow(20).stateIn(
		viewModelScope,
		SharingStarted.WhileSubscribed(5000L),
		null,
	)

	/* A one-line message if something did not save. */
	internal val messageFlow = MutableStateFlow<String?>(null)

	/**
	 * Holds only the latest message; null means nothing to show.
	 */
	public val messages: StateFlow<String?> = messageFlow.asStateFlow()

	/** Back one step; on the first step [onDone] runs instead. */
	fun back(onDone: () -> Unit = {}) = WelcomeStepAction(this, onDone, 0)()

	/** On one step; after the last step [onDone] runs. Leaving the watch step saves the picks. */
	fun next(onDone: () -> Unit) = WelcomeStepAction(this, onDone, 1)()

	/** Marks the source as opened on the provenance step. */
	fun openSource() = ViewModelFunctionAdapter(this, 0)()

	/** Picks the token with [key], or drops it when it is already picked. */
	fun toggle(key: String) {
		stateFlow.update { state ->
			state.copy(picks = if (key in state.picks) state.picks - key else state.picks + key)
		}
	}

	/** Step back; returns false when there is no step before the first. */
	fun goBack(): Boolean {
		val state = stateFlow.value
		// On the first step the index is -1, so getOrNull gives null and state is left unchanged.
		val previous = OnboardingStep.entries.getOrNull(
			state.step.ordinal - 1,
		)?.let { state.copy(step = it) } ?: return false
		stateFlow.value = previous
		return true
	}

}
