package app.entity

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.mapping.TextDisplay
import app.ui.Spacing
import app.ui.components.AppComponents

/**
 * A section header: the source-kind title with the number of names.
 */
@Composable
internal fun SectionItem(section: EntitySection) {
    val count = section.rows.size
    // The count is taken after the search filter. For example, 1 row gives "1 name" and 3 rows
    // give "3 names".
    AppComponents.SectionHeader(
        title = section.title,
        subtitle = "$count name${if (count == 1) "" else "s"}",
        modifier = Modifier.padding(top = Spacing.sectionGap),
    )
}

/**
 * The plain-words note under a section header.
 */
@Composable
internal fun SectionNoteItem(section: EntitySection) {
    // Notes longer than four lines are cut.
    TextDisplay(
        text = section.note,
        modifier = LabelScreens.screenModifier,
        maxLines = 4,
    )
}
