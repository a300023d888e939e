/*
 * The theme names some screens use. Each points at the app's theme, tokens and haptics in app.ui.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import app.ui.Announcer
import app.ui.Palette

typealias AppTheme = app.theme.AppTheme
typealias SignalTheme = app.theme.AppTheme
typealias CornerRadii = app.ui.Radii
typealias TypeScale = app.ui.TypeScale
typealias Type = app.ui.TypeScale
typealias UiEvent = app.ui.HapticType
typealias UiEventSink = app.ui.Haptics

/** The scheme in use. */
object ColorResolver {
    @Composable
    @ReadOnlyComposable
    fun currentScheme(): Palette = app.ui.RoomTheme.currentScheme()
}

/** The modifier each item of a list starts from. */
val ItemModifier: Modifier = Modifier

/** The announcer a screen provides for short notices; none unless one is provided. */
val LocalToaster = staticCompositionLocalOf<Announcer?> { null }

@Composable
fun rememberAnnouncer(): Announcer = app.ui.rememberAnnouncer()

/** The reading states under the name some screens use. */
typealias GlyphKind = app.ui.WalletAddressRoute
