package app.market

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dashboard.CaseDetail
import app.ui.AccentColors

/*
 * What ChoiceRow (the token's evidence lines) calls: the lines it lists and the mark before each.
 */

/** The case's choices that ChoiceRow lists: the asset's evidence lines. */
val CaseDetail.choices: List<String> get() = evidence

/**
 * The mark before a choice: a ring in the [accent]'s fill, filled when [selected], dimmed when [disabled];
 * [compact] draws it smaller, for plain text rows.
 */
@Composable
fun ChoiceMark(selected: Boolean, disabled: Boolean, accent: AccentColors, compact: Boolean = false) {
    val tint = if (disabled) accent.base.copy(alpha = 0.4f) else accent.base
    val size = if (compact) 8.dp else 12.dp
    val fill = if (selected) Modifier.background(tint, CircleShape) else Modifier
    Box(Modifier.size(size).border(1.5.dp, tint, CircleShape).then(fill))
}
