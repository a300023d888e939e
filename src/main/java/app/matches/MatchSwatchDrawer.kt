package app.matches

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.dashboard.SourceMatch
import app.theme.CanvasDrawLambda

/**
 * The swatch of a source match (LabelDetailContent mode 0): app.theme.CanvasDrawLambda of [kind]
 * (2, the provider's readiness), filled in [startColor] once configured, else a dashed outline in
 * [endColor]. The colours are packed Color values.
 */
fun MatchSwatchDrawer(match: SourceMatch, startColor: Long, endColor: Long, kind: Int): (DrawScope) -> Unit =
    CanvasDrawLambda(kind, Color(startColor.toULong()), Color(endColor.toULong()), match)
