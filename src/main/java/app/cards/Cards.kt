package app.cards

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.ui.AccentColors
import app.ui.Elevation
import app.ui.components.AppComponents

/** Where an item sits in a stack of joined cards. */
typealias CardPosition = app.theme.ShadowStyle

/** The scope a card lays its content out in. */
typealias CardScope = ColumnScope

/** A section's card, for callers in compiled form: the arguments of AppComponents.Card. */
fun SectionCard(
    modifier: Modifier,
    elevation: Elevation?,
    tone: AccentColors?,
    color: Long,
    padding: PaddingValues?,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = AppComponents.Card(modifier, elevation, tone, color, padding, content, composer, changed, defaults)
