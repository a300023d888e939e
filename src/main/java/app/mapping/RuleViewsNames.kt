package app.mapping

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import app.auth.LabelState
import app.quote.AlertResult
import app.theme.ShadowStyle
import app.ui.AccentColors
import app.ui.Radii
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import app.ui.components.pressable
import app.view.listItemSurface

/*
 * The names the rules and rooms screens import from this package, joined to the bodies in app.view.
 */

/** [address] in its short form, read out in full; up to [maxLines] lines. */
@Composable
fun AddressText(address: String, modifier: Modifier = Modifier, style: TextStyle = TypeScale.mono, maxLines: Int = 1) {
    Text(
        app.view.shortAddress(address),
        modifier.semantics { contentDescription = address },
        color = RoomTheme.currentScheme().textSecondary,
        style = style, maxLines = maxLines,
    )
}

/** The glyph of a rule's loudness (its Sentinel channel), in [tint] ([app.view.ChannelIcon]). */
@Composable
fun LoudnessIcon(loudness: LabelState, tint: Color) = app.view.ChannelIcon(loudness, tint)

/** The loudness glyph and [label] in its tone ([app.view.ChannelLabel]). */
@Composable
fun LoudnessLabel(loudness: LabelState, label: String, modifier: Modifier = Modifier) =
    app.view.ChannelLabel(loudness, label, modifier)

/** The tone of a loudness ([app.view.channelTone]). */
@Composable
fun loudnessPalette(loudness: LabelState): AccentColors = app.view.channelTone(loudness)

/** The card surface of a row at [position] in a list of joined cards ([app.view.listItemSurface]). */
@Composable
fun Modifier.cardPosition(position: ShadowStyle): Modifier = listItemSurface(position)

/** [modifier] with the card surface of a part at [position] in a list of joined cards ([cardPosition]). */
@Composable
fun applyPartStyle(modifier: Modifier, position: ShadowStyle): Modifier = modifier.cardPosition(position)

/** A press in [shape], read out as [description]. */
@Composable
fun Modifier.pressable(description: String, shape: Shape, onClick: () -> Unit): Modifier =
    clip(shape).pressable(description, onClick)

/** A card that says where something stands: [icon] and [body] in the tone of [palette]. */
object ScreeningCard {
    /**
     * [render] for callers in compiled form; [content] is not drawn, as in the card's other
     * compiled-form entry (ScreeningCard.invoke in app.market).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun render(
        body: String,
        palette: Any,
        modifier: Modifier,
        icon: (@Composable () -> Unit)?,
        content: Any?,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
        defaults: Int,
    ) = app.ui.compose(composer) { render(body, palette, modifier, icon ?: {}) }

    /** [render] called as the card itself by compiled-form callers (the wallet's risk flags); [content] is not drawn. */
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(
        body: String,
        palette: Any,
        modifier: Modifier,
        icon: (@Composable () -> Unit)?,
        content: Any?,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
        defaults: Int,
    ) = render(body, palette, modifier, icon, content, composer, changed, defaults)

    /** [palette] is a tone ([AccentColors]) or a plain ink colour. */
    @Composable
    fun render(body: String, palette: Any, modifier: Modifier, icon: @Composable () -> Unit) {
        val scheme = RoomTheme.currentScheme()
        val fill = if (palette is AccentColors) palette.container else scheme.rowFill
        val ink = if (palette is AccentColors) palette.onContainer else palette as Color
        val shape = RoundedCornerShape(Radii.card)
        Row(
            modifier.clip(shape).background(fill, shape).padding(Spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            icon()
            Text(body, color = ink, style = TypeScale.body)
        }
    }
}

/**
 * [ScreenScaffold] under the names some screens pass: the [status] of its figures, whether a
 * [refreshing] is running, the [onRefresh] action and the top bar's [actions], in the positions the
 * frame takes them.
 */
@Composable
fun ScreenScaffold(
    title: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    status: AlertResult? = null,
    refreshing: Boolean = false,
    onRefresh: (() -> Unit)?,
    showSettings: Boolean = true,
    actions: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) = ScreenScaffold(
    title = title,
    modifier = modifier,
    onBack = onBack,
    alert = status,
    showBack = refreshing,
    onAction = onRefresh,
    showSettings = showSettings,
    topAction = actions ?: {},
    content = content,
)
