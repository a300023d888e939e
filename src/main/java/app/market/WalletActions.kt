package app.market

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.dashboard.CaseFile
import app.ui.CommitEvent
import app.ui.CommitEventSink
import kotlinx.coroutines.launch

/** click handlers for the rescreen and note actions of a case. */
class WalletActions private constructor(
  private val kind: Int,
  private val eventSink: CommitEventSink,
  private val viewModel: CaseViewModel,
  private val caseFile: CaseFile,
  private val state: MutableState<*>,
) : () -> Unit {
  /** requests a rescreen of the case and marks it as requested. */
  constructor(
    eventSink: CommitEventSink,
    viewModel: CaseViewModel,
    caseFile: CaseFile,
    rescreenRequested: MutableState<Boolean>,
  ) : this(0, eventSink, viewModel, caseFile, rescreenRequested)

  /** posts the drafted note unless it is blank, then clears the draft. */
  constructor(
    viewModel: CaseViewModel,
    caseFile: CaseFile,
    eventSink: CommitEventSink,
    noteDraft: MutableState<String>,
  ) : this(1, eventSink, viewModel, caseFile, noteDraft)

  @Suppress("UNCHECKED_CAST")
  override operator fun invoke() {
    // kind 0 comes only from the rescreen constructor, and any other kind from the note
    // constructor; the unchecked casts below depend on that pairing.
    when (kind) {
      0 -> {
        eventSink.emit(CommitEvent.ThresholdUp)
        // the rescreen runs asynchronously, so the flag below turns true at once, before it
        // finishes.
        viewModel.viewModelScope.launch { viewModel.rescreen(caseFile) }
        (state as MutableState<Boolean>).value = true
      }
      else -> {
        // id and text are captured before the draft is cleared, so the coroutine posts the note as
        // typed.
        val caseId = caseFile.id
        val noteDraft = state as MutableState<String>
        val body = noteDraft.value
        if (!body.isBlank()) {
          viewModel.viewModelScope.launch { viewModel.addNote(caseId, body) }
        }
        // the draft is cleared and DataArrived emitted even when a blank note was skipped.
        noteDraft.value = ""
        eventSink.emit(CommitEvent.DataArrived)
      }
    }
  }
}
