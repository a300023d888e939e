/*
 * Adds the address screen's rows to a lazy list in a fixed order: address header, actions,
 * rescreen row, reading details when a reading exists, notes heading, then either a placeholder or
 * one row per note. The object is itself the list-content function, so the caller passes it where
 * a `LazyListScope` block is expected. The mutable state holders belong to the caller and are
 * handed straight to the child rows, which read and update them.
 */
package app.market

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import app.chain.WalletReading
import app.dashboard.CaseFile
import app.dashboard.CaseNote
import app.ui.CommitEventSink
import app.window.NavigatorState
import java.time.Instant

/** composes the address view's lazy list into caller-supplied scope content. */
class AddressDetailsContent(
    val reading: WalletReading?,
    val instant: Instant,
    val caseFile: CaseFile,
    val clipboard: ClipboardManager,
    val eventSink: CommitEventSink,
    val viewModel: CaseViewModel,
    val onShare: (String, String, String) -> Unit,
    val navigator: NavigatorState,
    val onBack: () -> Unit,
    val statusState: MutableState<Boolean>,
    val rescreenState: MutableState<Boolean>,
    val rescreenConfirmState: MutableState<Boolean>,
    val noteDraft: MutableState<String>,
    val notesState: MutableState<List<CaseNote>>,
) : (LazyListScope) -> Unit {
  override fun invoke(scope: LazyListScope) {
    // screen body: address, actions, rescreen, readings, notes
    scope.item(key = "address") { AddressHeader(caseFile, instant) }

    scope.item(key = "actions") {
      AddressActions(clipboard, caseFile, eventSink, viewModel, onShare, navigator, onBack, statusState)
    }

    scope.item(key = "rescreen") {
      RescreenRow(caseFile, instant, viewModel, rescreenState, rescreenConfirmState)
    }

    if (reading != null) {
      // Reading details are added only when `reading` is non-null. The two empty lambdas and both
      // `false` flags are passed as they stand, and the third lambda refreshes this case through
      // the view model.
      scope.showReadingDetails(reading, instant, caseFile.id, {}, {}, { viewModel.refresh(caseFile) }, false, false)
    }

    scope.item(key = "notes-head") {
      NotesHead(noteDraft, viewModel, caseFile, eventSink, notesState)
    }

    // `notesState` is read while the items are built, so whichever branch is taken reflects the
    // notes at that moment.
    if (notesState.value.isEmpty()) {
      scope.item(key = "notes-empty") { EmptyNotes() }
    } else {
      val notes = notesState.value
      // Note rows are keyed by note id, so ids must be unique within the list; each row also gets
      // `notesState` to work on.
      scope.items(notes, key = { it.id }) { note -> NoteRow(note, instant, notesState) }
    }
  }
}
