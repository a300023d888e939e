package app.glow

import androidx.compose.runtime.State

/** A card's glow as GlowDrawModifier draws it: [progress] runs from 0 (none) up, full from a third on. */
class GlowState(val progress: State<Float>)
