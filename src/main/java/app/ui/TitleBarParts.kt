@file:OptIn(ExperimentalMaterial3Api::class)

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.quote.AlertResult
import com.ixrerio.world.design.ReadingSummary

/** The palette of the theme in use. */
@Composable
@ReadOnlyComposable
fun voltageRoles(): Palette = RoomTheme.colors

/** The room whose glyph the title bar shows. */
val LocalGlyph = staticCompositionLocalOf { Room.Prism }

/** Shows [content] with [glyph] as the title bar's room. */
@Composable
fun ProvideGlyph(glyph: Glyph, content: @Composable () -> Unit) =
    CompositionLocalProvider(LocalGlyph provides glyph, content = content)

/** [glyph]'s icon. */
@Composable
fun GlyphIcon(glyph: Glyph, modifier: Modifier, size: Dp, tint: Color) = RoomIcon(glyph, modifier, size, tint)

/** The accent of [glyph]'s room in the scheme in use. */
@Composable
@ReadOnlyComposable
fun glyphColors(glyph: Glyph): AccentColors = RoomTheme.roomColorSet(glyph)

/** Raises [this] to [level] with [shape]'s outline. */
fun Modifier.elevation(level: Elevation, shape: Shape): Modifier = RoomTheme.elevated(this, level, shape)

/** Whether the screen is laid out wide (two panes). */
val LocalLayoutInfo = staticCompositionLocalOf { false }

/** The title bar's collapse: the first commit's [RepositoryHolder] over the bar's scroll [behavior]. */
typealias CollapsingTitleState = RepositoryHolder

/** The scroll behavior the title bar follows. */
val RepositoryHolder.behavior: TopAppBarScrollBehavior get() = repository

/** 0 when expanded, 1 when fully collapsed. */
val RepositoryHolder.collapsedFraction: Float get() = repository.state.collapsedFraction

/**
 * The title bar and the screen below it: the back arrow, the room glyph and the title, the
 * top action and the settings action at the end, the status line of the data, then [content].
 */
@Composable
fun TitleBarContent(
    modifier: Modifier,
    title: String,
    glyph: Glyph,
    onBack: (() -> Unit)?,
    scrollState: CollapsingTitleState?,
    alert: AlertResult?,
    topAction: @Composable () -> Unit,
    showBack: Boolean,
    onAction: (() -> Unit)?,
    showTitle: Boolean,
    content: @Composable () -> Unit,
    contentPadding: PaddingValues,
    layoutInfo: Boolean,
    appeared: MutableState<Boolean>,
) {
    val palette = RoomTheme.colors
    val scrolled = if (scrollState != null) modifier.nestedScroll(scrollState.behavior.nestedScrollConnection) else modifier
    Column(scrolled.fillMaxWidth().background(palette.background)) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = Spacing.xs, vertical = Spacing.xs),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (onBack != null) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "Back", tint = palette.textSecondary)
                }
            }
            RoomIcon(glyph, size = IconSizes.regular)
            Box(Modifier.weight(1f)) {
                if (showTitle) {
                    Text(
                        title,
                        Modifier.semantics { heading() },
                        color = palette.textPrimary, style = TypeScale.title, maxLines = 1, overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            topAction()
            if (onAction != null) {
                IconButton(onClick = onAction) {
                    Icon(Icons.Outlined.Settings, contentDescription = "Settings", tint = palette.textSecondary)
                }
            }
        }
        if (alert != null) ReadingSummary(alert, Modifier.padding(horizontal = Spacing.gutter))
        // The screen's parts stack below the bar, one under another.
        Column(Modifier.weight(1f, fill = false).padding(contentPadding)) { content() }
    }
}
