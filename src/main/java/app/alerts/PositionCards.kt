/*
 * Draws one of three card bodies inside a column scope: invoke dispatches on kind to a record row,
 * a position card or a session lock rail card. Each renderer casts the untyped input, theme,
 * onClose and extra fields to the types its kind expects. Each renderer builds layout nodes by
 * hand: it opens a reusable node, creates it on first insertion or reuses it otherwise, sets
 * measure policy, composition locals, key hash and modifier, draws the children, then closes it
 * with a matching endNode. Replace groups wrap every conditional or cached step so the slot layout
 * stays the same across recompositions. Semantics and click lambdas sit in remembered slots and
 * are rebuilt only when their inputs change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.alerts

import app.pages.columnMeasurePolicy
import app.pages.rowMeasurePolicy

import D0.h_2
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.charts.Crossed
import app.ui.ButtonStyle
import app.dashboard.TapeEntry as FutureRecord
import app.dashboard.ManagedPosition
import app.export.LockIcons
import app.positions.PositionParts
import app.positions.SessionRow
import app.quote.UsdFormat
import app.main.SessionProtection
import app.security.formatHtml
import app.time.LockOpenIcon
import app.time.TimeStamps
import app.ui.AccentColors
import app.ui.AppTheme
import app.ui.ButtonSize
import app.ui.PanelContent
import app.ui.SizeTokens
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.ThemeColors
import app.ui.ToggleStyles
import app.ui.VoltageRoles
import app.ui.components.AppComponents
import app.view.ComposeHelpers
import app.wallet.setOpenWallet
import java.time.Instant
import r0.a0_2
import r0.x_2
import v0.v_2

/* Card contents by kind: 0 is a record row in a sheet panel, 1 is a
   position card, anything else is the session lock rail card. */
class PositionCards : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * Fixed at construction. The first constructor always sets it to 1, while the second takes it
     * from the caller, who must then supply field values of the types that renderer casts to.
     */
    val kind: Int
    /**
     * Holds a record for kind 0, the label string for kind 1 and accent colors for the rail card.
     * Renderers cast it without checking, so a value of the wrong type throws ClassCastException
     * during composition.
     */
    val input: Any?
    val theme: Any?
    val locked: Boolean
    /**
     * A plain click callback for kinds 0 and 1, but a MutableState of SessionProtection for the
     * rail card, where its deviceSecure flag picks the body text and decides whether the screen
     * lock button appears.
     */
    val onClose: Any?
    val extra: Any?

    constructor(
        label: String,
        position: ManagedPosition,
        locked: Boolean,
        onClose: () -> Unit,
        accent: AccentColors?
    ) {
        // Position cards keep the label in input and the position in theme, so renderPositionCard
        // reads theme as ManagedPosition, not as colors. A null accent makes the profit text fall
        // back to the theme title color.
        kind = 1
        input = label
        theme = position
        this.locked = locked
        this.onClose = onClose
        extra = accent
    }

    /**
     * Serves kind 0 and the rail card, where theme carries ThemeColors. extra must be an Instant
     * for kind 0 and a Context for the rail card, because those are the casts the renderers apply.
     */
    constructor(
        locked: Boolean,
        input: Any?,
        colors: ThemeColors,
        onClose: Any?,
        extra: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.locked = locked
        this.input = input
        theme = colors
        this.onClose = onClose
        this.extra = extra
    }

    /**
     * The changed flags pass straight through to the renderer. The ColumnScope receiver is not
     * read by any of them.
     */
    override operator fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = when (kind) {
        0 -> renderRecordCard(composer, changed)
        1 -> renderPositionCard(composer, changed)
        else -> renderRailCard(composer, changed)
    }

    /**
     * Lays out a single row of timestamp, title and relative age, optionally made clickable. The
     * row's accessibility description comes from one cached semantics lambda rather than from its
     * texts.
     */
    private fun renderRecordCard(
        c: Composer,
        changed: Int
    ) {
        // Skips only when bit 4 is set and bit 0 is clear and the composer allows skipping. For
        // example, changed 16 gives 16 and may skip, while 17 gives 17 and always renders.
        if ((changed and 0x11) == 16 && c.skipping) {
            c.skipToGroupEnd()
            return
        }
        // Wrapping the conditional indicator in its own group means toggling locked only adds or
        // removes that group's content, without shifting the slots used by the steps after it.
        c.startReplaceGroup(-1379952496)
        if (locked) {
            AppComponents.indicator(null, c, 0)
        }
        c.endReplaceGroup()
        val shape = Modifier.fillMaxWidth(1f)
        c.startReplaceGroup(-1379948134)
        val record = input as FutureRecord
        val colors = theme as ThemeColors
        // Only a record with a link gets the clickable modifier, labelled "Open " plus its title
        // and calling onClose. Without a link the row uses a plain Modifier, and onClose is never
        // invoked.
        val link = if (record.link != null) {
            ButtonStyle.clickable(
                Modifier,
                "Open ${record.title}",
                ToggleStyles.indication(colors),
                onClose as () -> Unit,
                c, 6, 0
            )
        } else {
            Modifier
        }
        c.endReplaceGroup()
        val nameStyle = shape.then(link)
            .heightIn(min = 48.dp)
            .padding(
                horizontal = Spacing.paddingLarge,
                vertical = Spacing.paddingSmall
            )
        c.startReplaceGroup(-1379938141)
        val now = extra as Instant
        // The lambda is rebuilt when either record or now is a different instance, or on first
        // composition while the slot still holds Composer.Empty. Otherwise the cached lambda from
        // the previous pass is reused.
        val theDiff = c.changedInstance(record)
        val theDiff2 = theDiff or c.changedInstance(now)
        var entropy = c.rememberedValue()
        if (theDiff2 || entropy == Composer.Empty) {
            entropy = Crossed(21, record, now)
            c.updateRememberedValue(entropy)
        }
        c.endReplaceGroup()
        // clearAndSetSemantics drops the semantics of the three texts below, so accessibility
        // services see only what the cached lambda sets for the whole row.
        val shape2 = nameStyle.clearAndSetSemantics(entropy as SemanticsPropertyReceiver.() -> Unit)

        // Row: time, title, age
        val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(Spacing.gap), Alignment.CenterVertically, c, 48)
        // Hash and locals are read before the node opens so the same values are applied to it.
        // This create-or-reuse sequence repeats for every layout node in this class.
        val rowHash = c.compoundKeyHash
        val rowLocals = c.currentCompositionLocalMap
        val rowModifier = ComposeHelpers.materialize(shape2, c)
        c.startReusableNode()
        if (c.inserting) {
            c.createNode(ComposeUiNode.Constructor)
        } else {
            c.useNode()
        }
        v_2.x(ComposeUiNode.SetMeasurePolicy, rowPolicy, c)
        v_2.x(ComposeUiNode.SetResolvedCompositionLocals, rowLocals, c)
        // The key hash is stored in a slot and re-applied only when the node is new or the stored
        // hash differs, so unchanged recompositions skip the apply.
        if (c.inserting || c.rememberedValue() != rowHash) {
            c.updateRememberedValue(rowHash)
            c.apply(rowHash, ComposeUiNode.SetCompositeKeyHash)
        }
        v_2.x(ComposeUiNode.SetModifier, rowModifier, c)

        val time = record.time
        val stamp = TimeStamps.format(time)
        val stampStyle = TabularTextStyles.timestamp
        a0_2.b(stamp, null, colors.muted, 0L, 0L, null, 0L, 0, false, 0, 0, null, stampStyle, c, 0, 0, 65530)
        val titleStyle = TabularTextStyles.body
        // A weight of 1 with fill true gives the title all the width the two timestamp texts leave
        // free, which keeps the age text at the row's end.
        val weight = LayoutWeightElement(1.0f, true)
        a0_2.b(record.title, weight, colors.body, 0L, 0L, null, 0L, 0, false, 2, 0, null, titleStyle, c, 0, 3072, 57336)
        // Uses the same now instance that keys the semantics cache, so the visible age and the
        // row's description are computed from one moment.
        a0_2.b(
            ComposeHelpers.timeAgo(time, now), null, colors.muted, 0L, 0L, null, 0L, 0, false, 1, 0, null,
            stampStyle, c, 0, 3072, 57338
        )
        // Closes the row node. Every startReusableNode must have exactly one endNode, or later
        // nodes attach to the wrong parent.
        c.endNode()
    }

    /**
     * Builds the position card as nested nodes and finishes it with either a close button or a
     * notice. The nesting runs outer column, labelled column, header row, then the weighted name
     * column with the symbol row inside it, followed by the end-aligned profit column. Each
     * endNode below closes the innermost node still open.
     */
    private fun renderPositionCard(
        c: Composer,
        changed: Int
    ) {
        // Same skip rule as renderRecordCard: changed masked with 0x11 must equal 16.
        if ((changed and 0x11) == 16 && c.skipping) {
            c.skipToGroupEnd()
            return
        }
        val gap = Spacing.gap
        val start = Alignment.Start

        // Outer column
        val outerPolicy = columnMeasurePolicy(Arrangement.spacedBy(gap), start, c, 0)
        val outerHash = c.compoundKeyHash
        val outerLocals = c.currentCompositionLocalMap
        val outerModifier = ComposeHelpers.materialize(Modifier, c)
        c.startReusableNode()
        if (c.inserting) {
            c.createNode(ComposeUiNode.Constructor)
        } else {
            c.useNode()
        }
        v_2.x(ComposeUiNode.SetMeasurePolicy, outerPolicy, c)
        v_2.x(ComposeUiNode.SetResolvedCompositionLocals, outerLocals, c)
        if (c.inserting || c.rememberedValue() != outerHash) {
            c.updateRememberedValue(outerHash)
            c.apply(outerHash, ComposeUiNode.SetCompositeKeyHash)
        }
        v_2.x(ComposeUiNode.SetModifier, outerModifier, c)

        c.startReplaceGroup(1247047331)
        val label = input as String
        val theDiff = c.changed(label)
        var entropy = c.rememberedValue()
        // Unlike the record row, this cache is keyed with changed, which compares values rather
        // than instances, so an equal label string reuses the lambda.
        if (theDiff || entropy == Composer.Empty) {
            entropy = setOpenWallet(label, 5)
            c.updateRememberedValue(entropy)
        }
        c.endReplaceGroup()
        // Clearing semantics on this column hides the header, details and section texts from
        // accessibility services, which get only the label-based lambda.
        val summary = Modifier.clearAndSetSemantics(entropy as SemanticsPropertyReceiver.() -> Unit)

        // Labelled column holding the header, details and section
        val summaryPolicy = columnMeasurePolicy(Arrangement.spacedBy(gap), start, c, 0)
        val summaryHash = c.compoundKeyHash
        val summaryLocals = c.currentCompositionLocalMap
        val summaryModifier = ComposeHelpers.materialize(summary, c)
        c.startReusableNode()
        if (c.inserting) {
            c.createNode(ComposeUiNode.Constructor)
        } else {
            c.useNode()
        }
        v_2.x(ComposeUiNode.SetMeasurePolicy, summaryPolicy, c)
        v_2.x(ComposeUiNode.SetResolvedCompositionLocals, summaryLocals, c)
        if (c.inserting || c.rememberedValue() != summaryHash) {
            c.updateRememberedValue(summaryHash)
            c.apply(summaryHash, ComposeUiNode.SetCompositeKeyHash)
        }
        v_2.x(ComposeUiNode.SetModifier, summaryModifier, c)

        // Header row
        val headerPolicy = rowMeasurePolicy(Arrangement.spacedBy(gap), Alignment.Top, c, 48)
        val headerHash = c.compoundKeyHash
        val headerLocals = c.currentCompositionLocalMap
        val headerModifier = ComposeHelpers.materialize(Modifier, c)
        c.startReusableNode()
        if (c.inserting) {
            c.createNode(ComposeUiNode.Constructor)
        } else {
            c.useNode()
        }
        v_2.x(ComposeUiNode.SetMeasurePolicy, headerPolicy, c)
        v_2.x(ComposeUiNode.SetResolvedCompositionLocals, headerLocals, c)
        if (c.inserting || c.rememberedValue() != headerHash) {
            c.updateRememberedValue(headerHash)
            c.apply(headerHash, ComposeUiNode.SetCompositeKeyHash)
        }
        v_2.x(ComposeUiNode.SetModifier, headerModifier, c)

        // Weighted column: symbol line and notional caption
        val weight = LayoutWeightElement(1.0f, true)
        val namePolicy = columnMeasurePolicy(Arrangement.spacedBy(Spacing.gapTight), start, c, 0)
        val nameHash = c.compoundKeyHash
        val nameLocals = c.currentCompositionLocalMap
        val nameModifier = ComposeHelpers.materialize(weight, c)
        c.startReusableNode()
        if (c.inserting) {
            c.createNode(ComposeUiNode.Constructor)
        } else {
            c.useNode()
        }
        v_2.x(ComposeUiNode.SetMeasurePolicy, namePolicy, c)
        v_2.x(ComposeUiNode.SetResolvedCompositionLocals, nameLocals, c)
        if (c.inserting || c.rememberedValue() != nameHash) {
            c.updateRememberedValue(nameHash)
            c.apply(nameHash, ComposeUiNode.SetCompositeKeyHash)
        }
        v_2.x(ComposeUiNode.SetModifier, nameModifier, c)

        // Symbol row
        val symbolPolicy = rowMeasurePolicy(
            Arrangement.spacedBy(Spacing.paddingSmall),
            Alignment.CenterVertically,
            c,
            48
        )
        val symbolHash = c.compoundKeyHash
        val symbolLocals = c.currentCompositionLocalMap
        val symbolModifier = ComposeHelpers.materialize(Modifier, c)
        c.startReusableNode()
        if (c.inserting) {
            c.createNode(ComposeUiNode.Constructor)
        } else {
            c.useNode()
        }
        v_2.x(ComposeUiNode.SetMeasurePolicy, symbolPolicy, c)
        v_2.x(ComposeUiNode.SetResolvedCompositionLocals, symbolLocals, c)
        if (c.inserting || c.rememberedValue() != symbolHash) {
            c.updateRememberedValue(symbolHash)
            c.apply(symbolHash, ComposeUiNode.SetCompositeKeyHash)
        }
        v_2.x(ComposeUiNode.SetModifier, symbolModifier, c)

        // theme holds the position for this kind, as set by the first constructor.
        val position = theme as ManagedPosition
        val amount = position.symbol
        val amountStyle = TabularTextStyles.title.copy(fontSize = TabularTextStyles.titleSize)
        a0_2.b(amount, null, AppTheme.colors(c).title, 0L, 0L, null, 0L, 0, false, 0, 0, null, amountStyle, c, 0, 0, 65530)
        PositionParts.sideChip(position, c, 0)
        // Closes the symbol row, so the caption below becomes the second child of the name column.
        c.endNode()

        val amountStyles = UsdFormat.format(position.notional)
        // For example, if side prints as "Long" and the formatter returns "$1,200", the caption
        // reads "Long · $1,200 notional".
        val value = "${position.side} \u00b7 $amountStyles notional"
        val captionStyle = TabularTextStyles.caption
        a0_2.b(value, null, AppTheme.colors(c).muted, 0L, 0L, null, 0L, 2, false, 1, 0, null, captionStyle, c, 0, 3120, 55290)
        // Closes the weighted name column. The profit column opened next is its sibling in the
        // header row.
        c.endNode()

        // End-aligned column: profit and change
        val pnlPolicy = columnMeasurePolicy(Arrangement.spacedBy(Spacing.gapLarge), Alignment.End, c, 48)
        val pnlHash = c.compoundKeyHash
        val pnlLocals = c.currentCompositionLocalMap
        val pnlModifier = ComposeHelpers.materialize(Modifier, c)
        c.startReusableNode()
        if (c.inserting) {
            c.createNode(ComposeUiNode.Constructor)
        } else {
            c.useNode()
        }
        v_2.x(ComposeUiNode.SetMeasurePolicy, pnlPolicy, c)
        v_2.x(ComposeUiNode.SetResolvedCompositionLocals, pnlLocals, c)
        if (c.inserting || c.rememberedValue() != pnlHash) {
            c.updateRememberedValue(pnlHash)
            c.apply(pnlHash, ComposeUiNode.SetCompositeKeyHash)
        }
        v_2.x(ComposeUiNode.SetModifier, pnlModifier, c)

        val svgArgs = UsdFormat.format(position.pnl)
        val styles = TabularTextStyles.figure
        val accent = extra as AccentColors?
        val accentColor = accent?.color
        c.startReplaceGroup(-43933895)
        // Theme colors are read only when no accent color is given, and the read sits in its own
        // group.
        val pnlColor = accentColor ?: AppTheme.colors(c).title
        c.endReplaceGroup()
        a0_2.b(svgArgs, null, pnlColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, styles, c, 0, 0, 65530)
        AppComponents.changeBadge(position.change, null, c, 0)
        // These two calls close the profit column and then the header row.
        c.endNode()
        c.endNode()

        PositionParts.details(position, c, 0)
        // The details and the section stay inside the labelled column, so its cleared semantics
        // cover them too.
        AppComponents.section(null, h_2.e(-64057797, PanelContent(18, position), c), c, 48, 1)
        // Closes the labelled column. The close control or notice below belongs to the outer
        // column only.
        c.endNode()

        // canClose decides between a close button and a notice. The groups in the two branches use
        // different keys, so switching branches replaces the content rather than reusing it.
        val mnemonicLength = position.canClose
        if (mnemonicLength) {
            c.startReplaceGroup(5838289)
            val buttonStyle = VoltageRoles.Destructive
            // The negated lock flag is passed into the button call, so the button's state follows
            // locked.
            val count = !locked
            val alignedStyle = Modifier.fillMaxWidth(1f)
            c.startReplaceGroup(1247124301)
            // The semantics lambda is rebuilt only when the position compares unequal to the
            // cached one, or on first composition.
            val entropy2 = c.changed(position)
            var entropy32 = c.rememberedValue()
            if (entropy2 || entropy32 == Composer.Empty) {
                entropy32 = SessionRow(position, 0)
                c.updateRememberedValue(entropy32)
            }
            val c7 = entropy32 as SemanticsPropertyReceiver.() -> Unit
            c.endReplaceGroup()
            // Passing false adds the cached semantics to the full-width button without merging its
            // descendants.
            val changePasswordStyle = alignedStyle.semantics(false, c7)
            ButtonStyle.button(
                "Close at market",
                onClose as () -> Unit,
                changePasswordStyle,
                buttonStyle,
                null,
                count,
                null,
                null,
                null,
                false,
                false,
                c,
                3078, 0, 2000
            )
            c.endReplaceGroup()
        } else {
            c.startReplaceGroup(6327593)
            // A null closeReason falls back to the fixed phone message.
            val n = position.closeReason ?: "This position cannot be closed from the phone."
            AppComponents.notice(n, null, c, 0, 2)
            c.endReplaceGroup()
        }
        // Closes the outer column opened at the start of the method.
        c.endNode()
    }

    /**
     * Shows the session lock status as an icon beside a title and an explanation. It adds a full
     * screen lock button only when the state says the device has no secure lock.
     */
    private fun renderRailCard(
        current: Composer,
        changed: Int
    ) {
        // Same skip rule as the other renderers.
        if ((changed and 0x11) == 16 && current.skipping) {
            current.skipToGroupEnd()
            return
        }
        // This padding is reused for the start, end and bottom of the button box, so the button
        // lines up with the row's text.
        val edge = Spacing.paddingLarge
        val textLabel = Modifier.fillMaxWidth(1f)
            .padding(horizontal = edge, vertical = Spacing.paddingRail)

        // Row: lock icon and texts
        val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(Spacing.gap), Alignment.Top, current, 48)
        val rowHash = current.compoundKeyHash
        val rowLocals = current.currentCompositionLocalMap
        val rowModifier = ComposeHelpers.materialize(textLabel, current)
        current.startReusableNode()
        if (current.inserting) {
            current.createNode(ComposeUiNode.Constructor)
        } else {
            current.useNode()
        }
        v_2.x(ComposeUiNode.SetMeasurePolicy, rowPolicy, current)
        v_2.x(ComposeUiNode.SetResolvedCompositionLocals, rowLocals, current)
        if (current.inserting || current.rememberedValue() != rowHash) {
            current.updateRememberedValue(rowHash)
            current.apply(rowHash, ComposeUiNode.SetCompositeKeyHash)
        }
        v_2.x(ComposeUiNode.SetModifier, rowModifier, current)

        // locked picks the closed lock icon, otherwise the open one. Both are tinted with the
        // accent color taken from input.
        val icon = if (locked) LockIcons.closed() else LockOpenIcon.get()
        val tint = (input as AccentColors).color
        x_2.a(icon, null, Modifier.size(SizeTokens.icon), tint, current, 48)

        // Weighted column: title and explanation
        val weight = LayoutWeightElement(1.0f, true)
        val textPolicy = columnMeasurePolicy(Arrangement.spacedBy(Spacing.gapTight), Alignment.Start, current, 0)
        val textHash = current.compoundKeyHash
        val textLocals = current.currentCompositionLocalMap
        val textModifier = ComposeHelpers.materialize(weight, current)
        current.startReusableNode()
        if (current.inserting) {
            current.createNode(ComposeUiNode.Constructor)
        } else {
            current.useNode()
        }
        v_2.x(ComposeUiNode.SetMeasurePolicy, textPolicy, current)
        v_2.x(ComposeUiNode.SetResolvedCompositionLocals, textLocals, current)
        if (current.inserting || current.rememberedValue() != textHash) {
            current.updateRememberedValue(textHash)
            current.apply(textHash, ComposeUiNode.SetCompositeKeyHash)
        }
        v_2.x(ComposeUiNode.SetModifier, textModifier, current)

        val theLabel = if (locked) {
            "Session lock: on"
        } else {
            "Session lock: off"
        }
        val titleStyle = TabularTextStyles.title
        val styleGroup = theme as ThemeColors
        a0_2.b(theLabel, null, styleGroup.title, 0L, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, current, 0, 0, 65530)
        // Reading value during composition subscribes this card to the state, so a change to
        // deviceSecure recomposes it.
        val diff: State<SessionProtection> = onClose as MutableState<SessionProtection>
        // Lock on always gives the first text. With the lock off, the second text is chosen when
        // the device is not secure, and the third when it is secure but not yet sealed.
        val deltas = if (locked) {
            "Kestrel Lens asks for your fingerprint or screen lock when you come back after five minutes away. The session key opens only with your unlock."
        } else if (!diff.value.deviceSecure) {
            "This phone has no screen lock, so anyone who picks it up can open your session. Set a screen lock to protect it. Kestrel seals your session to it the next time you open the app."
        } else {
            "Your session is not yet sealed to your screen lock. Kestrel seals it the next time you open the app soon after unlocking your phone."
        }
        val bodyStyle = TabularTextStyles.body
        a0_2.b(deltas, null, styleGroup.body, 0L, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, current, 0, 0, 65530)
        // Closes the text column and then the icon row.
        current.endNode()
        current.endNode()

        // The button box depends only on deviceSecure, not on locked. A device without a screen
        // lock gets the button even while the lock is on.
        if (!diff.value.deviceSecure) {
            val boxPadding = Modifier.padding(start = edge, end = edge, bottom = edge)

            // Box holding the screen lock button
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxHash = current.compoundKeyHash
            val boxLocals = current.currentCompositionLocalMap
            val boxModifier = ComposeHelpers.materialize(boxPadding, current)
            current.startReusableNode()
            if (current.inserting) {
                current.createNode(ComposeUiNode.Constructor)
            } else {
                current.useNode()
            }
            v_2.x(ComposeUiNode.SetMeasurePolicy, boxPolicy, current)
            v_2.x(ComposeUiNode.SetResolvedCompositionLocals, boxLocals, current)
            if (current.inserting || current.rememberedValue() != boxHash) {
                current.updateRememberedValue(boxHash)
                current.apply(boxHash, ComposeUiNode.SetCompositeKeyHash)
            }
            v_2.x(ComposeUiNode.SetModifier, boxModifier, current)

            current.startReplaceGroup(-1843754097)
            val context = extra as Context
            // The settings action is rebuilt only when a different Context instance arrives or the
            // slot is still empty.
            val mcpHint = current.changedInstance(context)
            var slot = current.rememberedValue()
            if (mcpHint || slot == Composer.Empty) {
                slot = formatHtml(context, 2)
                current.updateRememberedValue(slot)
            }
            val openLockSettings = slot as () -> Unit
            current.endReplaceGroup()
            ButtonStyle.button(
                "Set a screen lock",
                openLockSettings,
                null,
                null,
                ButtonSize.Small,
                false,
                null,
                null,
                null,
                false,
                false,
                current,
                24582, 0, 2028
            )
            // Closes the box, which is opened only inside this branch, so the open and close stay
            // balanced.
            current.endNode()
        }
    }
}
