package app.ui

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.ixrerio.world.design.FitWidthElement
import java.util.Locale

/**
 * The app's text pieces: labels, eyebrows (small uppercase section labels), body text and text
 * that shrinks to fit its width. The forms that take a composer, changed flags and a default mask
 * are for callers in compiled form: bit n of the mask means parameter n takes its default.
 */
object TextComposables {
    /** A label in the label style, in the secondary ink unless [color] is given. */
    @Composable
    fun StyledLabel(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, textAlign: TextAlign? = null) {
        Text(
            text, modifier, color = if (color.isSpecified) color else RoomTheme.colors.textSecondary,
            style = TypeScale.label, textAlign = textAlign,
        )
    }

    @JvmStatic
    @JvmName("StyledLabel")
    fun StyledLabel(text: String?, modifier: Modifier?, color: Color, maxLines: Int, composer: Composer, changed: Int, defaults: Int) {
        val resolvedModifier = if ((defaults and 2) != 0 || modifier == null) Modifier else modifier
        val resolvedColor = if ((defaults and 4) != 0) Color.Unspecified else color
        val lines = if ((defaults and 8) != 0 || maxLines <= 0) Int.MAX_VALUE else maxLines
        compose(composer) {
            Text(
                text ?: "", resolvedModifier,
                color = if (resolvedColor.isSpecified) resolvedColor else RoomTheme.colors.textSecondary,
                style = TypeScale.label, maxLines = lines, overflow = TextOverflow.Ellipsis,
            )
        }
    }

    @JvmStatic
    @JvmName("label")
    fun label(text: String?, modifier: Modifier?, color: Color, maxLines: Int, composer: Composer, changed: Int, defaults: Int) =
        StyledLabel(text, modifier, color, maxLines, composer, changed, defaults)

    /** [text] in the label style. */
    @Composable
    fun labelText(text: String) = StyledLabel(text)

    /** A small uppercase section label in the tertiary ink unless [color] is given. */
    @Composable
    fun SectionLabel(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
        app.ui.SectionLabel(text, modifier, color)

    /** The compiled form of [SectionLabel], with the line count. */
    @JvmStatic
    @JvmName("Eyebrow")
    fun Eyebrow(text: String?, modifier: Modifier?, color: Color, maxLines: Int, composer: Composer, changed: Int, defaults: Int) {
        val resolvedModifier = if ((defaults and 2) != 0 || modifier == null) Modifier else modifier
        val resolvedColor = if ((defaults and 4) != 0) Color.Unspecified else color
        val lines = if ((defaults and 8) != 0 || maxLines <= 0) 1 else maxLines
        compose(composer) { Eyebrow(text ?: "", resolvedModifier, resolvedColor, lines) }
    }

    /** Body text in [style], in the primary ink unless [color] is given. */
    @Composable
    fun StyledText(
        text: String,
        modifier: Modifier = Modifier,
        style: TextStyle = TypeScale.body,
        color: Color = Color.Unspecified,
        textAlign: TextAlign? = null,
        maxLines: Int = Int.MAX_VALUE,
    ) {
        Text(
            text, modifier, color = if (color.isSpecified) color else RoomTheme.colors.textPrimary,
            style = style, textAlign = textAlign, maxLines = maxLines, overflow = TextOverflow.Ellipsis,
        )
    }

    @JvmStatic
    @JvmName("StyledText")
    fun StyledText(
        text: String?, modifier: Modifier?, style: TextStyle?, color: Color, textAlign: TextAlign?, maxLines: Int,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        val resolvedModifier = if ((defaults and 2) != 0 || modifier == null) Modifier else modifier
        val resolvedStyle = if ((defaults and 4) != 0 || style == null) TypeScale.body else style
        val resolvedColor = if ((defaults and 8) != 0) Color.Unspecified else color
        val lines = if ((defaults and 32) != 0 || maxLines <= 0) Int.MAX_VALUE else maxLines
        compose(composer) { StyledText(text ?: "", resolvedModifier, resolvedStyle, resolvedColor, textAlign, lines) }
    }

    /** Text on one line that shrinks to its width instead of being cut. */
    @Composable
    fun ScaledText(
        text: String,
        style: TextStyle = TypeScale.title,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        maxLines: Int = 1,
        minLines: Int = 1,
        textAlign: TextAlign? = null,
    ) {
        Text(
            text, modifier.then(FitWidthElement(0f) {}),
            color = if (color.isSpecified) color else RoomTheme.colors.textPrimary,
            style = style, textAlign = textAlign, maxLines = maxLines, minLines = minLines, softWrap = false,
        )
    }

    @JvmStatic
    @JvmName("ScaledText")
    fun ScaledText(
        text: String?, style: TextStyle?, modifier: Modifier?, color: Color, maxLines: Int, minLines: Int, textAlign: TextAlign?,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        val resolvedStyle = if ((defaults and 2) != 0 || style == null) TypeScale.title else style
        val resolvedModifier = if ((defaults and 4) != 0 || modifier == null) Modifier else modifier
        val resolvedColor = if ((defaults and 8) != 0) Color.Unspecified else color
        val lines = if ((defaults and 16) != 0 || maxLines <= 0) 1 else maxLines
        val min = if ((defaults and 32) != 0 || minLines <= 0) 1 else minLines
        compose(composer) { ScaledText(text ?: "", resolvedStyle, resolvedModifier, resolvedColor, lines, min, textAlign) }
    }

    /** A label in [style] and [color], for callers in compiled form. */
    @JvmStatic
    @JvmName("Label")
    fun Label(
        text: String?, style: TextStyle, modifier: Modifier?, color: Color, maxLines: Int, overflow: TextOverflow, textAlign: TextAlign?,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        val resolvedModifier = if ((defaults and 4) != 0 || modifier == null) Modifier else modifier
        val resolvedColor = if ((defaults and 8) != 0) Color.Unspecified else color
        val lines = if ((defaults and 16) != 0 || maxLines <= 0) Int.MAX_VALUE else maxLines
        val resolvedOverflow = if ((defaults and 32) != 0) TextOverflow.Clip else overflow
        compose(composer) {
            Text(
                text ?: "", resolvedModifier, color = if (resolvedColor.isSpecified) resolvedColor else LocalContentColor.current,
                style = style, textAlign = textAlign, maxLines = lines, overflow = resolvedOverflow,
            )
        }
    }

    /** [text] in upper case, as the eyebrows show it. */
    fun toUpper(text: String): String = text.uppercase(Locale.ROOT)

    /** A name as labels display it: in upper case. */
    fun display(text: String): String = toUpper(text)
}

/** A small uppercase label over a section, in the tertiary ink unless [color] is given. */
@Composable
fun Eyebrow(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, maxLines: Int = 1) {
    Text(
        TextComposables.toUpper(text), modifier,
        color = if (color.isSpecified) color else RoomTheme.colors.textTertiary,
        style = TypeScale.overline, maxLines = maxLines, overflow = TextOverflow.Ellipsis,
    )
}

/** A section label: an [Eyebrow]. */
@Composable
fun SectionLabel(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
    Eyebrow(text, modifier, color)

/** The compiled form of [SectionLabel]. */
@JvmName("SectionLabel")
fun SectionLabel(text: String?, modifier: Modifier?, color: Color, maxLines: Int, composer: Composer, changed: Int, defaults: Int) =
    TextComposables.Eyebrow(text, modifier, color, maxLines, composer, changed, defaults)
