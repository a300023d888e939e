package app.scanner

import app.ui.composableAs
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.PersistableBundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.main.PrismContentLambda
import app.quote.CurrencyOption
import app.quote.PasswordRequest
import app.quote.PlannerResult
import app.quote.UsdFormat
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.DefaultSupplier
import app.ui.Haptics
import app.ui.Palette
import app.ui.RoomTheme
import app.ui.SemanticsAndListLambda
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.view.AppButton
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

// The tool cards' panels and pieces that the desk's tool sections name.

/** The clipboard flag that asks keyboards and the clipboard preview to hide a copied value. */
private const val EXTRA_IS_SENSITIVE = "android.content.extra.IS_SENSITIVE"

/** Copies [value] under [label], flagged sensitive when asked, then plays a tap and marks it [copied]. */
internal class ClipboardCopyAction(
    private val context: Context,
    private val label: String,
    private val value: String,
    private val sensitive: Boolean,
    private val feedback: Haptics,
    private val copied: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val clip = ClipData.newPlainText(label, value)
        if (sensitive) {
            clip.description.extras = PersistableBundle().apply { putBoolean(EXTRA_IS_SENSITIVE, true) }
        }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(clip)
        feedback.click()
        copied.value = true
    }
}

/** The time a result was worked out, as its panel shows it. */
private fun workedOut(at: Instant): String =
    "Worked out at " + at.atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm", Locale.UK))

/** The text under the Desk's title: what the tools are and where they run. */
@Composable
fun ToolBackgroundContent(scheme: Palette) {
    Text("Tools", color = scheme.textPrimary, style = TabularTextStyles.titleStyle)
    Text(
        "Everything on this tab works on this phone. What you type here is never uploaded.",
        color = scheme.textMuted,
        style = TabularTextStyles.captionStyle,
    )
}

/** One chip per option; a tap picks it: the chip row of [PrismContentLambda]. */
@Composable
fun PremiumPrismList(options: List<String>, selected: String, onSelect: (String) -> Unit) {
    PrismContentLambda(options, selected, onSelect, 11).invoke(null, currentComposer, 0)
}

/**
 * The password tool: a length, a generated password through the generator the app supplies
 * ([DefaultSupplier] 9), and the result to copy.
 */
@Composable
fun renderPasswordTool(
    copy: (String) -> Unit,
    raw: MutableState<String>,
    qr: MutableState<String?>,
    symbols: MutableState<Boolean>,
) {
    @Suppress("UNCHECKED_CAST")
    val generator = remember { DefaultSupplier(9).invoke() as (Any?) -> Any? }
    labeledInput("Length", raw.value) { raw.value = it }
    val length = raw.value.toIntOrNull()
    AppButton(
        "Generate",
        { qr.value = length?.let { generator(PasswordRequest(it)) as String? } },
        Modifier.fillMaxWidth(),
        variant = ButtonStyle.Outline,
        size = ButtonSize.Small,
        enabled = length != null,
    )
    val password = qr.value
    if (password != null) {
        copyResultRow(
            value = password,
            contentDesc = "Generated password. Tap to copy.",
            idleText = "Not copied yet",
            sensitive = true,
            style = TabularTextStyles.monoStyle,
        )
    }
}

/** The position planner's fields, its diagram and its figures. */
@Composable
fun TradePanelLambda(
    plan: PlannerResult?,
    updated: Instant,
    account: MutableState<String>,
    riskPct: MutableState<String>,
    entryText: MutableState<String>,
    stopText: MutableState<String>,
    targetText: MutableState<String>,
) {
    val scheme = RoomTheme.currentScheme()
    labeledInput("Account", account.value) { account.value = it }
    labeledInput("Risk, %", riskPct.value) { riskPct.value = it }
    labeledInput("Entry", entryText.value) { entryText.value = it }
    labeledInput("Stop", stopText.value) { stopText.value = it }
    labeledInput("Target", targetText.value) { targetText.value = it }
    if (plan == null) {
        Text(
            "Fill in every field, with a stop away from the entry, to see the plan.",
            color = scheme.textMuted,
            style = TabularTextStyles.captionStyle,
        )
        return
    }
    tradeDiagram(
        entryText.value.toDouble(),
        stopText.value.toDouble(),
        targetText.value.toDouble(),
        plan.ratio,
    )
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.tiny)) {
        PlanLine("At risk", UsdFormat.formatCurrency(plan.riskAmount), scheme)
        PlanLine("Size", formatPlain(plan.size), scheme)
        PlanLine("Position value", UsdFormat.formatCurrency(plan.positionValue), scheme)
        PlanLine("Reward", UsdFormat.formatCurrency(plan.reward), scheme)
        PlanLine("Reward to risk", String.format(Locale.US, "%.2f", plan.ratio), scheme)
    }
    Text(workedOut(updated), color = scheme.textMuted, style = TabularTextStyles.captionStyle)
}

@Composable
private fun PlanLine(label: String, value: String, scheme: Palette) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = scheme.textSecondary, style = TabularTextStyles.captionStyle)
        Text(value, color = scheme.textPrimary, style = TabularTextStyles.numberTabularStyle)
    }
}

/** The unit converter's amount, its group and unit pickers, and the answer. */
@Composable
fun UnitPanelLambda(
    result: Double?,
    updated: Instant,
    amount: Double?,
    group: MutableState<CurrencyOption>,
    fromId: MutableState<String>,
    toId: MutableState<String>,
    raw: MutableState<String>,
) {
    val scheme = RoomTheme.currentScheme()
    labeledInput("Amount", raw.value) { raw.value = it }
    val groups = CurrencyOption.entries
    // Picking a group resets both units to its default pair.
    val onGroup = remember(group, fromId, toId) { SemanticsAndListLambda(groups, group, fromId, toId, 1) }
    choiceList(
        "Measure",
        groups.map { it.name.lowercase(Locale.ROOT).replaceFirstChar { c -> c.titlecase(Locale.ROOT) } },
        group.value.name.lowercase(Locale.ROOT).replaceFirstChar { c -> c.titlecase(Locale.ROOT) },
        { label -> onGroup(groups.indexOfFirst { it.name.equals(label, ignoreCase = true) }) },
    )
    val units = group.value.symbols.keys.toList()
    choiceList("From", units, fromId.value, { fromId.value = it })
    choiceList("To", units, toId.value, { toId.value = it })
    val answer = when {
        amount == null -> "Enter a number to convert."
        result == null -> "These units do not convert into each other."
        else -> "${formatPlain(amount)} ${fromId.value} = ${formatPlain(result)} ${toId.value}"
    }
    copyResultRow(
        value = answer,
        contentDesc = "Conversion result. Tap to copy.",
        idleText = workedOut(updated),
    )
}

