/*
 * Lays out the notes section inside a column: a header that reflects the note count, a multi-line
 * field for a new note, and a full-width add button. The caller owns the note text and updates it
 * through onNoteTextChange; this section keeps no state of its own.
 */
package app.market

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import buttons.ActionButton
import app.ui.components.AppComponents.Companion.SectionHeader
import ui.AppTextField
import app.ui.Spacing
import ui.TextStyles

@Composable
fun ColumnScope.NotesSectionContent(
    noteCount: Int,
    noteText: String,
    onNoteTextChange: (String) -> Unit,
    onAddNote: () -> Unit
) {
    // A count of 0 gives "None yet", and a count of 3 gives "3 on this phone".
    SectionHeader(title = "Notes", subtitle = if (noteCount == 0) "None yet" else "$noteCount on this phone")
    Spacer(Modifier.height(Spacing.section))
    AppTextField(
        value = noteText,
        onValueChange = onNoteTextChange,
        placeholder = "What did you find?",
        singleLine = false,
        minLines = 2,
        textStyle = TextStyles.input
    )
    Spacer(Modifier.height(Spacing.section))
    // The button stays disabled while the text is empty or only whitespace, such as "   ", so
    // onAddNote is offered only for text with content.
    ActionButton(
        text = "Add note",
        onClick = onAddNote,
        modifier = Modifier.fillMaxWidth(),
        enabled = noteText.isNotBlank(),
        icon = Icons.AutoMirrored.Outlined.Send
    )
}
