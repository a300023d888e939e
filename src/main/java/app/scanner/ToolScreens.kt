package app.scanner

import android.os.Build
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.export.CopyIcon
import app.glass.LiquidGlassCard
import app.main.PrismContentLambda
import app.scanner.TradePanelLambda
import app.scanner.UnitPanelLambda
import app.mapping.ScreenScaffold
import app.market.SectionContent
import app.quote.CurrencyOption
import app.quote.PlannerResult
import app.ui.Corners
import app.ui.IconSizes
import app.ui.InputField
import app.ui.LocalCopyFeedback
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.TextComposables
import com.ixrerio.world.design.ClockLocal
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import androidx.compose.runtime.Composer
import app.ui.compose

// The tool cards of the Desk tab, and the small pieces they are built from.

// What a copy button does with the text it is given.
val copyLocal = staticCompositionLocalOf<(String) -> Unit> { {} }

// Height of the trade diagram.
private val defaultPadding = 20.dp

/** The desk. */
@Composable
fun scanAddressSection(onScanAddress: () -> Unit, modifier: Modifier = Modifier) {
    ScreenScaffold("Desk", modifier) {
        SectionContent(onScanAddress = onScanAddress)
    }
}

/** SHA-256, hashed on the device. */
@Composable
fun sha256Section() {
    var input by remember { mutableStateOf("") }
    val hash = remember(input) {
        if (input.isEmpty()) {
            ""
        } else {
            // toByteArray() encodes as UTF-8. An empty input shows nothing instead of a hash.
            val digest = java.security.MessageDigest
                .getInstance("SHA-256")
                .digest(input.toByteArray())
            // %02x pads each byte to two hex digits, so the 32-byte digest is always 64
            // characters.
            digest.joinToString("") { "%02x".format(it) }
        }
    }
    toolCard(
        "SHA-256",
        "Hashed on this phone. The input never leaves it.",
    ) {
        copyResultRow(
            value = hash,
            contentDesc = "SHA-256 of the input. Tap to copy. It is never uploaded.",
            idleText = "Never uploaded",
            sensitive = false,
        )
        labeledInput("Input", input, keyboardType = KeyboardType.Text) { input = it }
    }
}

@Composable
fun labeledInput(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Decimal,
    onValue: (String) -> Unit,
) {
    val onChange = remember { { text: String -> onValue(text) } }
    InputField(
        value,
        onChange,
        label,
        modifier,
        textStyle = TabularTextStyles.numberTabularStyle,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
    )
}

/** Password generator. */
@Composable
fun passwordSection() {
    val copy = copyLocal.current
    val raw = remember { mutableStateOf("20") }
    val qr = remember { mutableStateOf<String?>(null) }
    val symbols = remember { mutableStateOf(false) }

    toolCard(
        "Password",
        "Drawn from this phone's secure random source, with at least one character from every set you asked for.",
    ) {
        renderPasswordTool(copy, raw, qr, symbols)
    }
}

/** Position planner: the stop distance sets the size. */
@Composable
fun positionPlannerSection() {
    val account = remember { mutableStateOf("2500") }
    val riskPct = remember { mutableStateOf("2.5") }
    val entryText = remember { mutableStateOf("") }
    val stopText = remember { mutableStateOf("") }
    val targetText = remember { mutableStateOf("") }

    // `toDoubleOrNull()` returns null on a half-typed number. 0.0 here keeps
    // the guard below in one place.
    val accountV = account.value.toDoubleOrNull() ?: 0.0
    val riskPctV = riskPct.value.toDoubleOrNull() ?: 0.0
    val entry = entryText.value.toDoubleOrNull() ?: 0.0
    val stop = stopText.value.toDoubleOrNull() ?: 0.0
    val target = targetText.value.toDoubleOrNull() ?: 0.0

    val plan = run {
        // abs lets a stop above the entry size the trade the same way as one below it.
        val perShare = abs(entry - stop)
        // Any missing, zero or negative field means no plan. Without the perShare check, a stop
        // equal to the entry would divide by zero.
        // A target on the same side of the entry as the stop is not a plan either.
        if (accountV <= 0.0 || riskPctV <= 0.0 || entry <= 0.0 ||
            stop <= 0.0 || target <= 0.0 || perShare == 0.0 ||
            (target - entry) * (stop - entry) > 0.0
        ) {
            null
        } else {
            // With 2500 at 2.5%, the risk is 62.5. Entry 100 and stop 95 give 5 a share, so the
            // size is 12.5 and the position value 1250. A target of 110 gives a reward of 125, a
            // ratio of 2.0.
            val riskAmount = accountV * (riskPctV / 100.0)
            val size = riskAmount / perShare
            val reward = size * abs(target - entry)
            // `perShare` is not zero here, so the division has an answer.
            PlannerResult(
                riskAmount = riskAmount,
                positionValue = entry * size,
                size = size,
                reward = reward,
                ratio = reward / riskAmount,
            )
        }
    }

    // The time the current plan was worked out.
    val clock = ClockLocal.current.observeNow()
    // Keyed on the plan, so the time changes only when the result does, not on every clock tick.
    val updated = remember(plan) { clock.value }
    toolCard(
        "Position planner",
        "Risk-first sizing: the stop distance sets the size, so the loss is the number you chose.",
    ) {
        TradePanelLambda(plan, updated, account, riskPct, entryText, stopText, targetText)
    }
}

@Composable
fun toolBackground() {
    val t = RoomTheme.currentScheme()
    LiquidGlassCard(Modifier.fillMaxWidth(), tint = t.glassTint) {
        ToolBackgroundContent(t)
    }
}

/**
 * A result you can copy with a tap, with a line under it that says whether
 * it was copied.
 */
@Composable
fun copyResultRow(
    value: String,
    contentDesc: String,
    idleText: String,
    sensitive: Boolean = false,
    style: TextStyle = TabularTextStyles.resultStyle,
) {
    val colors = RoomTheme.currentScheme()
    val context = LocalContext.current
    val feedback = LocalCopyFeedback.current
    // Keyed on the value, so a new result shows as not yet copied.
    val copied = remember(value) { mutableStateOf(false) }
    val shape = RoundedCornerShape(Corners.small)
    val onCopy = remember(sensitive, value, copied, context, feedback) {
        ClipboardCopyAction(context, contentDesc, value, sensitive, feedback, copied)
    }
    // Clipped before clickable so the press ripple keeps the rounded corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .clickable(onClickLabel = contentDesc, onClick = onCopy)
            .heightIn(min = 48.dp)
            .background(colors.surfaceRaised, shape)
            .padding(horizontal = Spacing.gutter, vertical = Spacing.medium),
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
    ) {
        Text(value, color = colors.textPrimary, style = style)
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.tiny),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                CopyIcon,
                contentDescription = null,
                modifier = Modifier.size(IconSizes.small),
                tint = if (copied.value) colors.positive.solid else colors.textMuted,
            )
            val status = if (!copied.value) {
                idleText
            } else if (sensitive && Build.VERSION.SDK_INT >= 33) {
                "Copied, marked sensitive: the clipboard preview hides it."
            } else if (sensitive) {
                "Copied, marked sensitive for keyboards that read the flag."
            } else {
                "Copied."
            }
            Text(
                status,
                color = if (copied.value) colors.positive.solid else colors.textMuted,
                style = TabularTextStyles.captionStyle,
            )
        }
    }
}

/**
 * Entry, stop and target drawn to scale on one line, with their labels below.
 * Draws nothing when all three are the same price.
 */
@Composable
fun tradeDiagram(entry: Double, stop: Double, target: Double, ratio: Double) {
    val colors = RoomTheme.currentScheme()
    val negative = colors.negative
    val low = min(entry, min(stop, target))
    // A zero range returns before anything is drawn, so scaleToCanvas never divides by zero.
    val range = (max(entry, max(stop, target)) - low).takeIf { it > 0.0 } ?: return
    val stopAbove = stop > entry
    val description = "Stop " + (if (stopAbove) "above" else "below") + " the entry. Reward is " +
        String.format(Locale.US, "%.2f", ratio) + " times the risk."
    Column(
        Modifier.clearAndSetSemantics { contentDescription = description },
        verticalArrangement = Arrangement.spacedBy(Spacing.tiny),
    ) {
        val positive = colors.positive
        val accent = colors.accent
        Canvas(Modifier.fillMaxWidth().height(defaultPadding)) {
            val y = size.height / 2f
            val entryX = scaleToCanvas(low, range, this, entry)
            val stopX = scaleToCanvas(low, range, this, stop)
            val targetX = scaleToCanvas(low, range, this, target)
            // Each bar is as thick as the canvas. The entry mark is drawn last so it stays on top
            // of both bars.
            drawLine(negative.solid, Offset(entryX, y), Offset(stopX, y), strokeWidth = size.height)
            drawLine(positive.solid, Offset(entryX, y), Offset(targetX, y), strokeWidth = size.height)
            drawLine(accent, Offset(entryX, 0f), Offset(entryX, size.height), strokeWidth = 2f)
        }
        Row(Modifier.fillMaxWidth()) {
            val style = TabularTextStyles.captionStyle
            // The left end is the lowest price, so a stop above the entry puts the target label on
            // the left.
            Text(
                if (stopAbove) "target" else "stop",
                Modifier.weight(1f),
                color = if (stopAbove) positive.solid else negative.solid,
                style = style,
            )
            Text(
                "in at " + formatPlain(entry),
                Modifier.weight(1f),
                color = colors.textMuted,
                textAlign = TextAlign.Center,
                style = style,
            )
            Text(
                if (stopAbove) "stop" else "target",
                Modifier.weight(1f),
                color = if (stopAbove) negative.solid else positive.solid,
                textAlign = TextAlign.End,
                style = style,
            )
        }
    }
}

/**
 * Where a price sits across the canvas.
 *
 * A canvas has no "put it at this value"; it has a width, and a price's
 * distance from the low end over the whole range is the fraction of it.
 */
fun scaleToCanvas(low: Double, range: Double, scope: DrawScope, value: Double): Float =
    scope.size.width * ((value - low) / range).toFloat()

@Composable
fun scanAddressTool(onScan: () -> Unit) {
    toolCard(
        title = "Scan an address",
        body =
            "Point the camera at a wallet address or a QR code. Recognition " +
                "runs on this device.",
    ) {
        SectionContent(onScanAddress = onScan)
    }
}

/**
 * Normalise text the user pasted in.
 *
 * `remember(text)` recomputes the result only when the text changes, not on
 * every recomposition.
 */
@Composable
fun cleanTextSection() {
    var text by remember { mutableStateOf("") }
    val cleaned = remember(text) {
        // Tabs become spaces before the newline rule runs, because that rule only matches spaces.
        // "a \t b\r\n\r\n\r\n c" becomes "a b\n\nc".
        text.replace("\r\n", "\n")
            .replace(Regex("[\\t ]+"), " ")
            .replace(Regex(" *\\n *"), "\n")
            .replace(Regex("\\n{3,}"), "\n\n")
            .trim()
    }
    toolCard(
        title = "Clean text",
        body = "Normalises line endings, collapses runs of spaces, and trims stray blank lines.",
    ) {
        copyResultRow(
            value = cleaned,
            contentDesc = "Cleaned text. Tap to copy.",
            idleText = "Local copy",
            style = TabularTextStyles.monoStyle,
        )
        labeledInput("Text to tidy", text, keyboardType = KeyboardType.Text) { text = it }
    }
}

/** One tool, one card. */
@Composable
fun toolCard(title: String, body: String, content: @Composable () -> Unit) {
    LiquidGlassCard(modifier = Modifier.fillMaxWidth()) {
        PrismContentLambda(
            title = title,
            body = body,
            content = content,
        )
    }
}

@Composable
fun unitConverterSection() {
    val raw = remember { mutableStateOf("1") }
    val group = remember { mutableStateOf(CurrencyOption.LENGTH) }
    val fromId = remember { mutableStateOf("m") }
    val toId = remember { mutableStateOf("ft") }

    // Null while the text is not a number. The amount is passed on as well, so the panel can tell
    // a bad entry from a conversion with no answer.
    val amount = raw.value.toDoubleOrNull()
    val result = run {
        val n = amount ?: return@run null
        val fromGroup = CurrencyOption.groupOf(fromId.value) ?: return@run null
        val toGroup = CurrencyOption.groupOf(toId.value) ?: return@run null
        if (fromGroup != toGroup) return@run null // "metres to litres" is not a measurement.
        val fromF = fromGroup.factors[fromId.value] ?: return@run null
        // The groups are equal here, so looking up toId in fromGroup is the same as looking it up
        // in toGroup.
        val toF = fromGroup.factors[toId.value] ?: return@run null
        // Both factors are in the group's common unit. With n 2, fromF 1000 and toF 1, the result
        // is 2000.
        n * fromF / toF
    }
    // The time the current result was worked out.
    val clock = ClockLocal.current.observeNow()
    // Keyed on toId as well, so a new target unit updates the time even when the number comes out
    // the same.
    val updated = remember(result, toId.value) { clock.value }
    toolCard(
        "Convert units",
        "Length, weight, volume, and data. Everything computes here.",
    ) {
        UnitPanelLambda(result, updated, amount, group, fromId, toId, raw)
    }
}

// One group of choices under a label, with an optional control beside the label.
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun choiceList(
    label: String,
    choices: List<String>,
    selected: String,
    onSelect: (String) -> Unit,
    trailing: (@Composable () -> Unit)? = null,
) {
    Column {
        Row(
            Modifier.fillMaxWidth().heightIn(min = Spacing.rowMinHeight),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextComposables.StyledLabel(label, Modifier.weight(1f))
            trailing?.invoke()
        }
        // A row of labels wraps on a small phone.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(Spacing.tiny)) {
            PremiumPrismList(
                options = choices,
                selected = selected,
                onSelect = onSelect,
            )
        }
    }
}

// A plain number for the diagram, from a value that has been through arithmetic.
// Trailing zeros are noise there where they are welcome in a price.
fun formatPlain(v: Double): String {
    // v.toString() gives the shortest decimal that reads back as the same double, so 0.1 stays
    // "0.1" rather than the long exact binary value. toPlainString keeps 1000.0 as "1000" after
    // stripping would have made it 1E+3.
    val d = java.math.BigDecimal(v.toString())
    // Zero, including -0.0 whose signum is also 0, is rebuilt with scale 0 so it always prints as
    // "0".
    return (if (d.signum() == 0) java.math.BigDecimal(java.math.BigInteger.ZERO, 0) else d.stripTrailingZeros())
        .toPlainString()
}

/** [choiceList] for callers in compiled form, with [trailing] as a composable lambda. */
@Suppress("UNUSED_PARAMETER")
fun choiceList(
    label: String,
    choices: List<String>,
    selected: String,
    onSelect: (String) -> Unit,
    trailing: androidx.compose.runtime.internal.ComposableLambda?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
) = app.ui.compose(composer) {
    val slot = if ((defaults and 0x10) != 0) null else trailing
    val shown: (@Composable () -> Unit)? = slot?.let { lambda -> @Composable { lambda.invoke(androidx.compose.runtime.currentComposer, 0) } }
    choiceList(label, choices, selected, onSelect, shown)
}

/** [scanAddressSection] with its modifier given, for callers in compiled form. */
fun scanAddressSection(onScanAddress: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
    compose(composer) { scanAddressSection(onScanAddress, modifier) }
