package app.rooms

import androidx.compose.ui.unit.Dp
import app.ui.Strokes
import app.ui.VoltageRoles

/** The hairline stroke width ([Strokes.hairline]), under the name the segmented control reads it. */
internal val VoltageRoles.Companion.hairline: Dp get() = Strokes.hairline

/**
 * The room whose band was shown last, so the next band can fade in from its colour; null until a
 * band has been shown.
 */
var lastShownRoom: app.ui.Room? = null
