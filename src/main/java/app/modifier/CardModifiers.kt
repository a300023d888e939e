package app.modifier

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The alignments some layouts take by these names. */
object Alignments {
    val start: Alignment.Horizontal = Alignment.Start
    val centerVertically: Alignment.Vertical = Alignment.CenterVertically
}

/** The empty modifier a layout starts from. */
object BaseModifier {
    val instance: Modifier = Modifier
}
