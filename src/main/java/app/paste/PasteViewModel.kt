package app.paste

import androidx.lifecycle.ViewModel
import app.clipboard.ClipboardSource
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A paste field's view model as DispatchLambda kind 17 drives it (read the clipboard, reset the
 * input, report what was found). Nothing builds that kind: the case screen pastes through
 * `CaseViewModel.pasteFromClipboard`, so nothing implements it.
 */
abstract class PasteViewModel : ViewModel() {
    abstract val clipboard: ClipboardSource
    abstract val message: MutableStateFlow<String?>
    abstract fun resetInput()
}
