package app.rooms

import androidx.compose.ui.unit.Dp
import app.ui.Strokes
import app.ui.VoltageRoles

/** The hairline stroke width ([Strokes.hairline]), under the name the segmented control reads it. */
internal val VoltageRoles.Companion.hairline: Dp get() = Strokes.hairline
