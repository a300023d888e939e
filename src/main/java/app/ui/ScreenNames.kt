package app.ui

import androidx.compose.runtime.State
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import app.quote.ChartModel
import app.quote.Done
import app.quote.Failed
import app.quote.Loading

/** The haptics, as the board's controls and the sign-in feed hand them on. */
typealias ControlsHandle = Haptics

typealias Feedback = Haptics

/** The scope a card lays its content out in. */
typealias CardScope = ColumnScope

/** The text pieces under the name some screens use. */
typealias Labels = TextComposables

/** A reading, as the room and watch items read it; one that is not updating carries a message. */
typealias PasswordRequired = app.quote.AlertResult

typealias PlayServicesReady = app.quote.Unavailable

/** The request that has not started, as the providers view model starts it. */
typealias Idle = app.quote.Idle

/** The palette of the theme in use. */
@Composable
@ReadOnlyComposable
fun currentScheme(): Palette = RoomTheme.colors

/** The tone demo data is shown in. */
@Composable
@ReadOnlyComposable
fun demoColors(): AccentColors = RoomTheme.colors.watch

/** The side padding of a screen's content. */
fun screenPadding(): Dp = Spacing.gutter

/** A label in the label style, in the secondary ink unless [color] is given. */
@Composable
fun Label(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
    TextComposables.StyledLabel(text, modifier, color)

/** Selectable in [role], announced with [label]. */
fun LabelledSelectableElement(selected: Boolean, label: String, role: Role, onClick: () -> Unit): Modifier =
    Modifier.selectable(selected = selected, role = role, onClick = onClick).semantics { contentDescription = label }

/** [content] in the light, dark or true-black scheme, as a theme choice previews it. */
@Composable
fun ThemePreview(dark: Boolean, trueBlack: Boolean, content: @Composable () -> Unit) {
    val scheme = when {
        dark && trueBlack -> RoomTheme.ContrastScheme
        dark -> RoomTheme.DarkScheme
        else -> RoomTheme.LightScheme
    }
    CompositionLocalProvider(RoomTheme.LocalRoomColors provides scheme, content = content)
}

/** How many screens are active now: each counts itself while its effect is in place. */
object ActiveScreens {
    val count = mutableIntStateOf(0)
}

/** Takes one screen off [ActiveScreens] when its effect is disposed. */
class ActiveScreenRelease : DisposableEffectResult {
    override fun dispose() {
        ActiveScreens.count.intValue--
    }
}

/** Told of each request attempt an action screen shows. */
fun interface AttemptListener {
    fun onAttempt(attempt: ChartModel)
}

/** The attempt listener of the screen: none unless one is provided. */
val LocalAttemptListener = staticCompositionLocalOf { AttemptListener { } }

/**
 * An attempt's state: a progress line with [messageText] while it runs, the reason and a retry
 * when it failed and may be retried, the note when it is done.
 */
@Composable
fun AttemptContent(
    attempt: ChartModel,
    messageText: String,
    modifier: Modifier = Modifier,
    onFocus: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onRetry: () -> Unit,
) {
    val colors = RoomTheme.colors
    val focused = if (onFocus != null) modifier.onFocusChanged { if (it.isFocused) onFocus() } else modifier
    Column(focused, verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        when (attempt) {
            is Loading -> Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm), verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator(Modifier.size(IconSizes.small), strokeWidth = Strokes.thick)
                Text(messageText, color = colors.textSecondary, style = TypeScale.body)
            }
            is Failed -> {
                Text(attempt.reason, color = colors.danger.base, style = TypeScale.body)
                if (attempt.retryable) TextButton(onRetry) { Text("Try again", style = TypeScale.buttonLabel) }
            }
            is Done -> {
                attempt.note?.let { Text(it, color = colors.textSecondary, style = TypeScale.body) }
                if (onClick != null) TextButton(onClick) { Text(messageText, style = TypeScale.buttonLabel) }
            }
            else -> Unit
        }
    }
}

/**
 * The graphics-layer blocks of the screens, by kind. Kind 5: a screen covered by the one pushed
 * over it draws slightly smaller, as far as [value] (0 to 1) has gone.
 */
class ModifierBlocks(private val kind: Int, private val value: State<Float>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        when (kind) {
            5 -> {
                val scale = 1f - 0.04f * value.value
                scope.scaleX = scale
                scope.scaleY = scale
            }
        }
    }
}

/** [content] for [targetState], faded over when the state changes. */
@Composable
fun <T> ScreenSlotContent(
    targetState: T,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedContentScope.(T) -> Unit,
) = AnimatedContent(targetState, modifier, label = "slot", content = content)

/** An option a picker hands back, as ValueSetter stores it for the kinds it does not list. */
interface OptionItem
