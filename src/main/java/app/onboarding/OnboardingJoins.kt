package app.onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.RoomTheme
import app.ui.components.RoomCard

/** The welcome steps' accent: the room's accent colour, as the step bars, picks and demo marks draw it. */
class WelcomeAccents(val primary: Color)

val prismAccents: WelcomeAccents
    @Composable @ReadOnlyComposable get() = WelcomeAccents(RoomTheme.colors.accent.base)

/** A card that holds a step's context (the widget step's pin offer). */
@Composable
fun ContextCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) = RoomCard(modifier, content = content)
