@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package T3

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package T3,
 * each pointing at the real class or member.
 */

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import app.ui.HapticType
import app.ui.compose
import app.ui.components.AppComponents
import design.BadgeTone
import design.Elevation
import design.Haptics
import design.Palette
import design.Strokes
import design.ThemeSupport
import design.Tone
import java.time.Instant
import app.quote.AlertResult as Reading
import O0.colorOf

/**
 * `T3.*`: R8's classes for the lambdas of app.ui.components.AppComponents. Most are restart blocks (handed
 * to `scope.d`): each calls its component again with the captured arguments and `changed or 1`. The others
 * are the click, draw and content lambdas of those components.
 */

private fun flags(changed: Int): Int = updateChangedFlags(changed or 1)

class E_2(private val changed: Int, @Suppress("UNUSED_PARAMETER") id: Int, private val change: Double?, private val modifier: Any?) :
    (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) = AppComponents.PercentChangeBadge(change, modifier as Modifier?, c, flags(changed))
}

class F_2(
    private val modifier: Any?, private val content: Any, private val changed: Int, private val defaults: Int,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) =
        AppComponents.ChipFlow(modifier as Modifier?, content as ComposableLambda, c, flags(changed), defaults)
}

class H_2(
    private val text: String, private val selected: Boolean, private val onToggle: Any, private val modifier: Any?,
    private val enabled: Boolean, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) = AppComponents.ToggleChip(
        text, selected, onToggle as () -> Unit, modifier as Modifier?, enabled, c, flags(changed), defaults,
    )
}

class D_2(
    private val text: String, private val modifier: Any?, private val icon: Any?, private val tone: Any?,
    private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) = AppComponents.StatusBadge(
        text, modifier as Modifier?, icon as ImageVector?, tone as BadgeTone?, c, flags(changed), defaults,
    )
}

/** InfoCard's (title, body, modifier, footer) and PageHeader's (title, modifier, eyebrow, trailing) restart block. */
class H1_2(
    private val title: String, private val second: Any?, private val third: Any?, private val fourth: Any?,
    private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) = if (second is String) {
        AppComponents.InfoCard(flags(changed), defaults, fourth as ComposableLambda?, third as Modifier?, title, second, c)
    } else {
        AppComponents.PageHeader(flags(changed), defaults, fourth as ComposableLambda?, second as Modifier?, title, third as String?, c)
    }
}

class A1_2(
    private val title: String?, private val reason: String, private val modifier: Any?, private val onRetry: Any?,
    private val retryLabel: String?, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) = AppComponents.ErrorBanner(
        title, reason, modifier as Modifier?, onRetry as (() -> Unit)?, retryLabel, c, flags(changed), defaults,
    )
}

class I1_2(
    private val label: String, private val reading: Any, private val format: Any, private val modifier: Any,
    private val note: String?, private val tone: Any?, private val spokenFormat: Any?, private val highlight: Boolean,
    private val now: Instant?, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) = AppComponents.ReadingTile(
        label, reading as Reading, format as (Any?) -> Any?, modifier as Modifier, note, tone as Tone?,
        spokenFormat as ((Any?) -> Any?)?, highlight, now, c, flags(changed), defaults,
    )
}

class G1_2(private val changed: Int, @Suppress("UNUSED_PARAMETER") id: Int, private val modifier: Any?) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) = AppComponents.HairlineDivider(modifier as Modifier?, c, flags(changed))
}

class z1_2(
    private val modifier: Any, private val padding: Any?, private val content: Any, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) = AppComponents.ThemedSurface(
        modifier as Modifier, padding as PaddingValues?, content as ComposableLambda, c, flags(changed), defaults,
    )
}

class F1_2(
    private val title: String, private val modifier: Any?, private val subtitle: String?, private val leading: Any?,
    private val trailing: Any?, private val onClick: Any?, private val clickLabel: String?, private val selected: Boolean,
    private val titleMaxLines: Int, private val subtitleMaxLines: Int, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) = AppComponents.ListRow(
        title, modifier as Modifier?, subtitle, leading as ComposableLambda?, trailing as ComposableLambda?,
        onClick as (() -> Unit)?, clickLabel, selected, titleMaxLines, subtitleMaxLines, c, flags(changed), defaults,
    )
}

class C1_2(private val text: String, private val modifier: Any?, private val changed: Int, private val defaults: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) = AppComponents.Callout(text, modifier as Modifier?, c, flags(changed), defaults)
}

class D1_2(
    private val title: String, private val modifier: Any, private val subtitle: String?, private val action: Any?,
    private val content: Any, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) = AppComponents.Section(
        title, modifier as Modifier, subtitle, action as Function2<Composer, Int, Unit>?, content as ComposableLambda, c,
        flags(changed), defaults,
    )
}

class T0_2(
    private val title: String, private val modifier: Any?, private val subtitle: String?, private val action: Any?,
    private val changed: Int, @Suppress("UNUSED_PARAMETER") id: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) = AppComponents.SectionHeader(
        title, modifier as Modifier?, subtitle, action as Function2<Composer, Int, Unit>?, c, flags(changed),
    )
}

class p0(private val count: Int, private val modifier: Any?, private val changed: Int, @Suppress("UNUSED_PARAMETER") id: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) = AppComponents.CountLabel(count, flags(changed), modifier as Modifier?, c)
}

class K_2(
    private val options: List<*>, private val selectedIndex: Int, private val onSelect: Any, private val modifier: Any?,
    private val tone: Any?, private val textStyle: Any?, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) = AppComponents.SegmentedControl(
        options, selectedIndex, onSelect as (Int) -> Unit, modifier as Modifier?, tone as Tone?, textStyle as TextStyle?, c,
        flags(changed), defaults,
    )
}

class J1_2(
    private val onClick: Any, private val onClickLabel: String, private val modifier: Any, private val elevation: Any?,
    private val color: Any?, private val enabled: Boolean, private val padding: Any?, private val content: Any,
    private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) = AppComponents.ClickableCard(
        onClick as () -> Unit, onClickLabel, modifier as Modifier, elevation as Elevation?, colorOf(color).value.toLong(),
        enabled, padding as PaddingValues?, content as ComposableLambda, c, flags(changed), defaults,
    )
}

class B1_2(
    private val modifier: Any, private val elevation: Any?, private val tone: Any?, private val color: Any?,
    private val padding: Any?, private val content: Any, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) = AppComponents.Card(
        modifier as Modifier, elevation as Elevation?, tone as Tone?, colorOf(color).value.toLong(), padding as PaddingValues?,
        content as ComposableLambda, c, flags(changed), defaults,
    )
}

/** ToggleChip's click: a selection haptic, then [onToggle]. */
class G_2(private val haptics: Haptics, private val onToggle: Any, @Suppress("UNUSED_PARAMETER") id: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        haptics.perform(HapticType.Selection)
        (onToggle as () -> Unit)()
    }
}

/** ListRow's click: a press haptic, then [onClick]. */
class D0_2(private val haptics: Haptics, private val onClick: Any, @Suppress("UNUSED_PARAMETER") id: Int) : () -> Unit {
    override fun invoke() {
        haptics.perform(HapticType.Press)
        (onClick as () -> Unit)()
    }
}

/** A SegmentedControl cell's click: unless the cell is already selected, a selection haptic, then [onSelect] of [index]. */
class J_2(
    private val isSelected: Boolean, private val haptics: Haptics, private val onSelect: Any, private val index: Int,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : () -> Unit {
    override fun invoke() {
        if (!isSelected) {
            haptics.perform(HapticType.Selection)
            (onSelect as (Int) -> Unit)(index)
        }
    }
}

/**
 * ListRow's background: a selected or pressed row is filled with the divider colour, any other with the
 * surface; a hairline in the divider colour closes the row at the bottom.
 */
class E1_2(
    private val surface: Any?, private val isSelected: Boolean, private val divider: Any?, private val pressed: State<Boolean>,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val line = colorOf(divider)
        drawRect(if (isSelected || pressed.value) line else colorOf(surface))
        drawLine(line, Offset(0f, size.height), Offset(size.width, size.height), Strokes.hairline.toPx())
    }
}

/**
 * SegmentedControl's track: one equal cell per option, outline separators between cells, and the
 * indicator filled in the tone's stroke colour at the animated index.
 */
class I_2(
    private val options: List<*>, private val stroke: Any?, private val outline: Any?, private val indicator: State<Float>,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val cell = size.width / options.size
        for (i in 1 until options.size) {
            drawLine(colorOf(outline), Offset(cell * i, 0f), Offset(cell * i, size.height), Strokes.hairline.toPx())
        }
        drawRect(colorOf(stroke), topLeft = Offset(cell * indicator.value, 0f), size = Size(cell, size.height))
    }
}

/** ChipFlow's content: runs [content] in the flow row's scope. */
class L_2(private val content: Any) : (FlowRowScope, Composer, Int) -> Unit {
    override fun invoke(scope: FlowRowScope, c: Composer, f: Int) {
        (content as ComposableLambda).invoke(scope, c, 0)
    }
}

/**
 * ThemedSurface's content: the selection colours, then the surface: fill and border on the card shape, the
 * padding inside, and [content] in it.
 */
class L1_2(
    private val selectionColors: TextSelectionColors, private val modifier: Modifier, private val shape: Shape,
    private val resolvedPalette: Palette, private val palette: Palette, private val padding: PaddingValues?,
    private val content: Any,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) = compose(c) {
        CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
            Box(
                modifier.clip(shape).background(resolvedPalette.surface, shape)
                    .border(Strokes.hairline, ThemeSupport.dividerColor(palette), shape).padding(padding!!),
            ) { (content as ComposableLambda).invoke(currentComposer, 0) }
        }
    }
}
