@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.ui.components

import app.ui.slotLambda
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.AccentColors
import app.ui.BadgeTone
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.ClaimStatus
import app.ui.Radii
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.compose
import app.uikit.UiSupport

/*
 * The names the screens import from this package for the components of AppComponents (and of
 * UiSupport for buttons), in the forms they call them: source form with named parameters, or
 * compiled form with a composer and changed flags. Each one passes its arguments on to the
 * component it stands for.
 */

/** The button styles under the name some screens use. */
typealias ButtonVariant = ButtonStyle

/** Where an item sits in a stack of joined cards. */
typealias GroupPosition = app.theme.ShadowStyle

/** The edge a sheet panel is attached to. */
typealias SheetEdge = app.theme.ShadowStyle

/** The badge tone a status is shown in. */
internal fun ClaimStatus?.badgeTone(): BadgeTone = when (this) {
    ClaimStatus.Live -> BadgeTone.Positive
    ClaimStatus.Watch -> BadgeTone.Caution
    ClaimStatus.Down -> BadgeTone.Negative
    ClaimStatus.Neutral, null -> BadgeTone.Neutral
}

/** A UiSupport button in source form; a null [label] reads the text out. */
@Composable
internal fun voltageButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    style: ButtonStyle,
    size: ButtonSize,
    enabled: Boolean = true,
    icon: ImageVector? = null,
    label: String? = null,
) {
    // Bit 0x40 takes the accent from the provider; bit 0x100 lets the label default to the text.
    val defaults = 0x40 or (if (label == null) 0x100 else 0)
    UiSupport.voltageButton(text, onClick, modifier, style, size, enabled, null, icon, label, true, false, currentComposer, 0, 0, defaults)
}

@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Filled,
    size: ButtonSize = ButtonSize.Regular,
    enabled: Boolean = true,
    icon: ImageVector? = null,
) = voltageButton(text, onClick, modifier, style, size, enabled, icon)

@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    variant: ButtonStyle = ButtonStyle.Filled,
    size: ButtonSize = ButtonSize.Regular,
    enabled: Boolean = true,
    icon: ImageVector? = null,
    contentDescription: String? = null,
) = voltageButton(text, onClick, modifier, variant, size, enabled, icon, contentDescription)

/** [AppButton] for callers in compiled form: the arguments of UiSupport.voltageButton. */
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier?,
    style: ButtonStyle?,
    size: ButtonSize?,
    enabled: Boolean,
    accent: AccentColors?,
    icon: ImageVector?,
    label: String?,
    haptic: Boolean,
    fillWidth: Boolean,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) = UiSupport.voltageButton(
    text, onClick, modifier, style ?: ButtonStyle.Filled, size ?: ButtonSize.Regular, enabled, accent, icon, label,
    haptic, fillWidth, composer, changed, changed1, defaults,
)

@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    voltageButton(text, onClick, modifier, ButtonStyle.Filled, ButtonSize.Regular, enabled)

@Composable
fun RoomButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Filled,
    size: ButtonSize = ButtonSize.Regular,
    enabled: Boolean = true,
) = voltageButton(text, onClick, modifier, style, size, enabled)

@Composable
fun ReadingChipButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Filled,
    size: ButtonSize = ButtonSize.Regular,
    contentDescription: String? = null,
) = voltageButton(text, onClick, modifier, style, size, label = contentDescription)

/** An icon button; an unspecified [tint] takes the theme's content colour. */
@Composable
fun IconAction(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    tint: Color = Color.Unspecified,
) = UiSupport.iconButton(
    icon, label, onClick, modifier, enabled, tint.value.toLong(), currentComposer, 0,
    if (tint.isSpecified) 0 else 0x20,
)

@Composable
fun Divider(modifier: Modifier? = null) = AppComponents.HairlineDivider(modifier, currentComposer, 0)

@Composable
fun CaptionText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, maxLines: Int = Int.MAX_VALUE) =
    app.ui.CaptionText(text, modifier, color, maxLines)

/** Body text; an unspecified [color] takes the theme's secondary ink. */
@Composable
fun BodyText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, maxLines: Int = Int.MAX_VALUE) =
    app.ui.SecondaryText(text, app.ui.TypeScale.body, modifier, color, maxLines)

@Composable
fun InfoCard(title: String, body: String, modifier: Modifier = Modifier) =
    AppComponents.InfoCard(0, 8, null, modifier, title, body, currentComposer)

/** A title and a message with an optional action, shown as an info card with the action as its footer. */
@Composable
fun EmptyState(
    title: String,
    message: String,
    modifier: Modifier = Modifier,
    onAction: (() -> Unit)? = null,
    actionLabel: String = "Try again",
) {
    if (onAction == null) {
        AppComponents.InfoCard(0, 8, null, modifier, title, message, currentComposer)
    } else {
        val footer: @Composable () -> Unit = { voltageButton(actionLabel, onAction, Modifier, ButtonStyle.Outline, ButtonSize.Small) }
        AppComponents.InfoCard(0, 0, slotLambda(-1147401913, footer), modifier, title, message, currentComposer)
    }
}

/** An error banner: [onRetry] and [onAction] are the same retry action under the names callers use. */
@Composable
fun ErrorMessage(
    title: String,
    message: String,
    modifier: Modifier = Modifier,
    onRetry: (() -> Unit)? = null,
    onAction: (() -> Unit)? = null,
    actionLabel: String? = null,
) {
    val retry = onRetry ?: onAction
    val defaults = (if (retry == null) 8 else 0) or (if (actionLabel == null) 0x10 else 0)
    AppComponents.ErrorBanner(title, message, modifier, retry, actionLabel, currentComposer, 0, defaults)
}

/** [ErrorMessage] for callers in compiled form: the arguments of AppComponents.ErrorBanner. */
fun ErrorMessage(
    title: String?,
    reason: String,
    modifier: Modifier?,
    onRetry: (() -> Unit)?,
    retryLabel: String?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = AppComponents.ErrorBanner(title, reason, modifier, onRetry, retryLabel, composer, changed, defaults)

/** [ErrorMessage] for callers in compiled form that pass the arguments of AppComponents.InfoCard. */
fun ErrorMessage(
    changed: Int,
    defaults: Int,
    footer: ComposableLambda?,
    modifier: Modifier?,
    title: String,
    body: String,
    composer: Composer,
) = AppComponents.InfoCard(changed, defaults, footer, modifier, title, body, composer)

@Composable
fun Section(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) = AppComponents.Section(
    title, modifier, subtitle, null, slotLambda(-2009734386, content), currentComposer, 0,
    8 or (if (subtitle == null) 4 else 0),
)

@Composable
fun SettingsSection(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) = Section(title, modifier, subtitle, content)

@Composable
fun RailCard(
    title: String,
    modifier: Modifier = Modifier,
    meta: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) = Section(title, modifier, meta, content)

/** [SectionHeader] for callers in compiled form that pass no modifier. */
fun SectionHeader(
    title: String,
    subtitle: String?,
    action: Function2<Composer, Int, Unit>?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = AppComponents.SectionHeader(title, null, subtitle, action, composer, 0)

/** AppComponents.SegmentedControl under the name callers import from this package. */
fun SegmentedControl(
    options: List<*>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier?,
    tone: AccentColors?,
    textStyle: androidx.compose.ui.text.TextStyle?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = AppComponents.SegmentedControl(options, selectedIndex, onSelect, modifier, tone, textStyle, composer, changed, defaults)

/** A raised card; a null [accent] gives the outline stroke. */
@Composable
fun RoomCard(
    modifier: Modifier = Modifier,
    accent: AccentColors? = null,
    contentPadding: PaddingValues? = null,
    content: @Composable ColumnScope.() -> Unit,
) = AppComponents.Card(
    modifier, null, accent, 0L, contentPadding, slotLambda(1466406335, content), currentComposer, 0,
    2 or (if (accent == null) 4 else 0) or (if (contentPadding == null) 0x10 else 0),
)

@Composable
fun DeskCard(modifier: Modifier = Modifier, accent: AccentColors? = null, content: @Composable ColumnScope.() -> Unit) =
    RoomCard(modifier, accent, null, content)

@Composable
fun ChartCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    RoomCard(modifier, null, null, content)

@Composable
fun VoltageCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    RoomCard(modifier, null, null, content)

/** A card whose choices flow in rows, as chips do. */
@Composable
fun ChoiceCard(modifier: Modifier = Modifier, content: @Composable FlowRowScope.() -> Unit) =
    RoomCard(modifier, null, null) {
        AppComponents.ChipFlow(null, slotLambda(-530233049, content), currentComposer, 0, 1)
    }

@Composable
fun HeaderSurface(modifier: Modifier = Modifier, content: @Composable () -> Unit) =
    AppComponents.ThemedSurface(modifier, null, slotLambda(-1061528722, content), currentComposer, 0, 2)

@Composable
fun ContentContainer(modifier: Modifier = Modifier, content: @Composable () -> Unit) = HeaderSurface(modifier, content)

@Composable
fun BottomPanel(modifier: Modifier = Modifier, content: @Composable () -> Unit) = HeaderSurface(modifier, content)

/** A row of [content] inside [padding], centred vertically. */
@Composable
fun InsetRow(modifier: Modifier = Modifier, padding: PaddingValues, content: @Composable RowScope.() -> Unit) =
    Row(modifier.padding(padding), verticalAlignment = Alignment.CenterVertically, content = content)

@Composable
fun ListItem(
    label: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    onClick: (() -> Unit)? = null,
    clickLabel: String? = null,
) = AppComponents.ListRow(
    label, modifier, subtitle, null, null, onClick, clickLabel, false, 1, 2, currentComposer, 0,
    0x8 or 0x10 or 0x80 or (if (subtitle == null) 4 else 0) or (if (onClick == null) 0x20 else 0) or (if (clickLabel == null) 0x40 else 0),
)

/** A status badge: [status] and [tone] are the same status under the names callers use. */
@Composable
fun StatusChip(
    text: String,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    tone: ClaimStatus? = null,
    status: ClaimStatus? = null,
) = AppComponents.StatusBadge(text, modifier, icon, (tone ?: status).badgeTone(), currentComposer, 0, if (icon == null) 4 else 0)

/** A filter chip: selected or not, toggled by a tap. */
@Composable
fun StatusChip(text: String, selected: Boolean, onToggle: () -> Unit, modifier: Modifier = Modifier) =
    AppComponents.ToggleChip(text, selected, onToggle, modifier, true, currentComposer, 0, 0)

@Composable
fun IconText(text: String, modifier: Modifier = Modifier, icon: ImageVector? = null, status: ClaimStatus? = null) =
    StatusChip(text, modifier, icon, status)

/** Where a price came from, as a neutral badge; nothing when it is not known. */
@Composable
fun SourceBadge(source: String?, modifier: Modifier = Modifier) {
    if (source != null) StatusChip(source, modifier)
}

/** [KindChip] for callers in compiled form: the arguments of AppComponents.StatusBadge. */
fun KindChip(
    text: String,
    modifier: Modifier?,
    icon: ImageVector?,
    tone: BadgeTone?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = AppComponents.StatusBadge(text, modifier, icon, tone, composer, changed, defaults)

/** A reading's change as a signed percent badge, for callers in compiled form. */
fun ReadingValue(value: Double?, modifier: Modifier?, composer: Composer, changed: Int) =
    AppComponents.PercentChangeBadge(value, modifier, composer, changed)

/** A reading's source and age. */
@Composable
fun SourceLine(state: app.quote.AlertResult, modifier: Modifier = Modifier) =
    com.ixrerio.world.design.FreshnessStamp(state, modifier)

@Composable
fun SkeletonSurface(modifier: Modifier = Modifier, lines: Int) = app.ui.SkeletonComponents.SkeletonSurface(modifier, lines)

@Composable
fun ProvideSkeletonRow(modifier: Modifier = Modifier) = app.ui.SkeletonComponents.SkeletonRow(modifier)

/** A press that tints on hover and gives haptic feedback, labelled for accessibility. */
@Composable
fun Modifier.pressable(label: String, onClick: () -> Unit): Modifier =
    UiSupport.quietPress(this, label, 0L, onClick, currentComposer, 0, 2)

@Composable
fun collectPressedState(interactionSource: InteractionSource): State<Boolean> = interactionSource.collectIsPressedAsState()

/** A share as an unsigned figure with the decimals of formatPercentChange, without the sign or "%". */
fun formatPercent(value: Double): String =
    AppComponents.formatPercentChange(Math.abs(value)).removePrefix("+").removeSuffix("%")

/** What the read field can look a token up by: a non-blank query with no spaces. */
object TokenSearchScreen {
    fun canLookUp(query: String): Boolean = query.isNotBlank() && query.none { it.isWhitespace() }
}

/** The grab handle at the top of a sheet. */
@Composable
fun SheetHandle(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().padding(vertical = Spacing.sm), contentAlignment = Alignment.Center) {
        Box(Modifier.size(32.dp, 4.dp).background(RoomTheme.colors.outline, RoundedCornerShape(Radii.bar)))
    }
}

/** A panel attached to [edge] of a sheet: the corners away from that edge are rounded. */
@Composable
fun SheetPanel(edge: SheetEdge, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    val round = CornerSize(Radii.large)
    val shape = RoundedCornerShape(
        topStart = if (edge.isTopEdge()) ZeroCornerSize else round,
        topEnd = if (edge.isTopEdge()) ZeroCornerSize else round,
        bottomEnd = if (edge.isBottomEdge()) ZeroCornerSize else round,
        bottomStart = if (edge.isBottomEdge()) ZeroCornerSize else round,
    )
    Column(modifier.clip(shape).background(RoomTheme.colors.surfaceRaised, shape), content = content)
}

/** The modifier of a panel that fills one list item. */
fun panelItem(): Modifier = Modifier.fillMaxWidth()

/** A modal panel over the screen: [header] above [content]; a tap outside or back asks [onDismiss]. */
@Composable
fun ModalPanel(onDismiss: () -> Unit, header: @Composable () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        val shape = RoundedCornerShape(Radii.large)
        Column(
            Modifier.clip(shape).background(RoomTheme.colors.surfaceRaised, shape).padding(Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            header()
            content()
        }
    }
}

/** A label and its figure on one line; [emphasized] sets the figure bold. */
@Composable
fun StatRow(label: String, value: String, modifier: Modifier = Modifier, emphasized: Boolean = false) {
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        Text(label, Modifier.weight(1f), color = RoomTheme.colors.textSecondary, style = app.ui.TypeScale.body, maxLines = 1)
        Text(
            value,
            color = RoomTheme.colors.textPrimary,
            style = if (emphasized) app.ui.TypeScale.body.copy(fontWeight = FontWeight.Bold) else app.ui.TypeScale.body,
            maxLines = 1,
        )
    }
}

/** The reading a watch list's settings panel stands on, for callers in compiled form. */
fun SettingsPanel(reading: app.quote.AlertResult?, composer: Composer, changed: Int) =
    compose(composer) { com.ixrerio.world.design.FreshnessStamp(reading) }

/** A switch whose every change goes to [onChange], for callers in compiled form. */
fun SwitchControl(onChange: (Any?) -> Unit, composer: Composer, changed: Int) = compose(composer) {
    val checked = remember { mutableStateOf(false) }
    Switch(checked.value, { checked.value = it; onChange(it) })
}

/** A modifier, as LambdaDispatcher's scanner (kind 11, [app.scanner.ScannerScreen]) names it. */
typealias LayoutSpec = Modifier
