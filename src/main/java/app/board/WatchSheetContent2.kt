/*
 * Draws one asset card by driving the Compose Composer by hand. The card is a full-width column
 * that can be swiped, draws behind itself, toggles its detail section on click and animates its
 * size. It holds a header row, then an optional summary and an optional detail section. Each
 * callback given to a modifier is kept in the slot table and rebuilt only when its inputs change,
 * so its identity stays stable across recompositions. Every node is opened, configured and closed
 * with a matching endNode, and every replace group is closed on every path. The header has a
 * compact layout and a full layout, and in the full one the price column can take over the
 * sparkline's slot when the price is too wide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.board

import androidx.compose.animation.animateContentSize
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import app.ui.compose
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import app.mapping.maxLineWidthDp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Color
import app.dashboard.MarketAsset
import app.quote.AlertResult
import app.quote.MutedResult
import app.quote.UsdFormat
import app.store.ActionDispatcher2
import app.main.DeferredAction
import app.ui.CommitEventSink
import app.ui.DrawBehindLambda
import app.ui.PressEventAction
import app.ui.Spacing
import app.ui.SwipeModifiers
import app.ui.TabularTextStyles
import app.ui.ThemeDefaults
import app.ui.VoltageRoles
import app.uikit.changeLabel
import app.uikit.formatPercent
import com.ixrerio.world.design.ReadingText.DemoModeLocal

/**
 * Content of a watch sheet card: a swipeable, clickable row with the asset's
 * header, price column and optional summary and detail sections.
 */
class WatchSheetContent2(
    val host: CommitEventSink,
    val onWatch: () -> Unit,
    val onOpenCase: () -> Unit,
    val item: MarketAsset,
    val progress: MutableState<Boolean>,
    val timeoutMillis: Color,
    val animated: Boolean,
    val lineMillis: Color,
    val interactionSource: MutableInteractionSource,
    val hasDetail: Boolean,
    val detailVisibleState: MutableState<Boolean>,
    val percent: Double?,
    val compact: Boolean,
    val status: AlertResult,
    val enabled: Boolean,
    val onAction: () -> Unit,
    val badgeCount: Int?,
    val theme: VoltageRoles,
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Reads the Composer from p2 and the change bit flags from p3; p1 is not read. Emits the whole
     * card into the current composition.
     */
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Skips only when bit 4 is set, bit 0 is clear and the composer allows skipping, which
        // keeps the previous output. For example, changed = 0x10 skips, while 0x11 or 0x00
        // recomposes the body.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val cardWidthModifier = Modifier.fillMaxWidth(1.0f)
            // Group keys must stay the same across recompositions so that rememberedValue reads
            // back the slot written by this same call site.
            composer.startReplaceGroup(-1453542301)
            // Uses the non-short-circuit `or` so both changed() calls always run: each one records
            // its argument in the slot table, and skipping one would shift later slots out of
            // line.
            val watchChanged = composer.changedInstance(host) or composer.changed(onWatch)
            var watchAction = composer.rememberedValue()
            // Composer.Empty marks the first composition, when nothing is stored yet, so the
            // action is built then and again whenever host or onWatch changes.
            if (watchChanged || watchAction === Composer.Empty) {
                watchAction = PressEventAction(host, onWatch, 2)
                composer.updateRememberedValue(watchAction)
            }
            val onWatchAction = watchAction as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1453537662)
            // Same remember pattern as the watch action, keyed on host and onOpenCase, so the
            // swipe gets two stable callbacks.
            val openCaseChanged = composer.changedInstance(host) or composer.changed(onOpenCase)
            var openCaseAction = composer.rememberedValue()
            if (openCaseChanged || openCaseAction === Composer.Empty) {
                openCaseAction = PressEventAction(host, onOpenCase, 3)
                composer.updateRememberedValue(openCaseAction)
            }
            val onOpenCaseAction = openCaseAction as () -> Unit
            composer.endReplaceGroup()
            // The labels are built from the symbol; for symbol "ABC" they read "Watch ABC" and
            // "Open a case for ABC".
            val swipeModifier = SwipeModifiers.swipeActions(
                cardWidthModifier,
                onWatchAction,
                onOpenCaseAction,
                "Watch " + item.symbol,
                "Open a case for " + item.symbol,
                composer,
            )
            composer.startReplaceGroup(-1453528105)
            // All four inputs of the draw lambda are compared, and a change in any one of them
            // builds a new DrawBehindLambda.
            val drawChanged = composer.changed(progress) or composer.changed(timeoutMillis) or
                composer.changed(animated) or composer.changed(lineMillis)
            var drawAction = composer.rememberedValue()
            if (drawChanged || drawAction === Composer.Empty) {
                drawAction = DrawBehindLambda(timeoutMillis, animated, lineMillis, progress, 1)
                composer.updateRememberedValue(drawAction)
            }
            val onDraw = drawAction as Function1<*, *>
            composer.endReplaceGroup()
            // The draw layer sits on the swipe modifier, so it moves with the swiped card.
            val drawnModifier = swipeModifier.drawBehind(onDraw as DrawScope.() -> Unit)
            // Reading detailVisibleState.value here makes this composition re-run when the detail
            // is shown or hidden, which keeps the click label in step.
            val clickLabel = if (detailVisibleState.value) "Close the detail" else "Show the detail"
            composer.startReplaceGroup(-1453500664)
            // The toggle is keyed only on host and hasDetail; detailVisibleState is passed in as
            // the state object, so it is not a key.
            val toggleChanged = composer.changedInstance(host) or composer.changed(hasDetail)
            var toggleAction = composer.rememberedValue()
            if (toggleChanged || toggleAction === Composer.Empty) {
                toggleAction = DeferredAction(host, hasDetail, detailVisibleState)
                composer.updateRememberedValue(toggleAction)
            }
            val onToggle = toggleAction as () -> Unit
            composer.endReplaceGroup()
            // Clickable comes before padding, so the padded area is also part of the touch target.
            // The null indication draws no press effect, and the 48dp minimum height holds even
            // when the content is shorter. animateContentSize animates the height change when the
            // detail section appears or disappears.
            val animatedModifier = drawnModifier.clickable(interactionSource, null, onClickLabel = clickLabel, onClick = onToggle).heightIn(min = Dp(48f)).animateContentSize(ThemeDefaults.sizeAnimationSpec(6, ThemeDefaults.motion(composer)))
            val horizontalPadding = cardHorizontalPadding
            val innerSpacing = Spacing.inner
            val contentModifier = animatedModifier.padding(horizontal = Dp(horizontalPadding), vertical = innerSpacing)
            val columnArrangement = Arrangement.spacedBy(Spacing.section)
            val startAlignment = Alignment.Start
            // The outer column stacks the header, the summary and the detail, with Spacing.section
            // between each pair.
            val columnPolicy = ColumnMeasurePolicy(columnArrangement, startAlignment)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            // materialize resolves composed modifier elements against this composer before the
            // modifier is set on the node.
            val columnModifier = composer.materialize(contentModifier)
            // Reuses the existing node on recomposition and creates one only while inserting. This
            // is closed by the endNode at the very end of the method.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            // Each Updater set only writes to the node when the value differs from the one it
            // stored before.
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(columnHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
            // The header row is at least 44dp tall, and its children are centered vertically.
            val headerBaseModifier = Modifier.fillMaxWidth(1.0f).heightIn(min = Dp(44f))
            composer.startReplaceGroup(-2107903698)
            // The semantics lambda is rebuilt when the item instance or percent changes, so the
            // row's accessibility description follows the shown values.
            val describeChanged = composer.changedInstance(item) or composer.changed(percent)
            var describeAction = composer.rememberedValue()
            if (describeChanged || describeAction === Composer.Empty) {
                describeAction = ActionDispatcher2(9, item, percent)
                composer.updateRememberedValue(describeAction)
            }
            val onDescribe = describeAction as Function1<*, *>
            composer.endReplaceGroup()
            val headerModifier = headerBaseModifier.semantics(properties = onDescribe as SemanticsPropertyReceiver.() -> Unit)
            val centerVertically = Alignment.CenterVertically
            val rowPolicy = RowMeasurePolicy(Arrangement.Start, centerVertically)
            val rowHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = composer.materialize(headerModifier)
            // Opens the header row node, which is closed by the endNode after the compact/full
            // branch.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(rowHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
            // Opens two nested groups. Both branches below must close both of them: the compact
            // branch closes both after its name column, and the full branch closes the inner group
            // at once and the outer one at its end.
            composer.startReplaceGroup(1492807475)
            val indicatorWidth = 3f
            val indicatorModifier = Modifier.width(Dp(indicatorWidth))
            assetIndicator(item.indicator, indicatorModifier, 30, composer, 432)
            // The indicator and the spacer together fill leadingSlotWidth; for example, a width of
            // 12 leaves a 9dp spacer after the 3dp indicator.
            compose(composer) { Spacer(Modifier.width(Dp(leadingSlotWidth - indicatorWidth))) }
            // A null badge count gives empty text, but the text still takes badgeColumnWidth, so
            // the columns after it keep their positions.
            val badgeText = badgeCount?.toString() ?: ""
            val badgeStyle = TabularTextStyles.small.copy(fontWeight = TabularTextStyles.smallEmphasis.fontWeight)
            // The badge text uses the small style with the weight of the emphasized small style.
            compose(composer) { Text(badgeText, modifier = Modifier.width(Dp(badgeColumnWidth(composer))), color = theme.secondaryText, maxLines = 1, style = badgeStyle) }
            composer.startReplaceGroup(325261763)
            // The compact header shows only the symbol and the name, with the name on up to two
            // lines. Price, sparkline and trend are left out of the row, and the summary below
            // shows the asset instead.
            if (compact) {
                // Weight 1 gives the name column all the width the fixed-width siblings leave
                // over.
                val nameColumnModifier = with(RowScopeInstance) { Modifier.weight(1.0f) }
                val namePolicy = ColumnMeasurePolicy(Arrangement.spacedBy(innerSpacing), startAlignment)
                val nameHash = composer.compoundKeyHash
                val nameLocals = composer.currentCompositionLocalMap
                val nameModifier = composer.materialize(nameColumnModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(namePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(nameLocals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(nameHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).set(nameModifier, ComposeUiNode.SetModifier)
                compose(composer) { Text(item.symbol, color = theme.primaryText, overflow = TextOverflow.Ellipsis, maxLines = 1, style = TabularTextStyles.title) }
                compose(composer) { Text(item.name, color = theme.secondaryText, overflow = TextOverflow.Ellipsis, maxLines = 2, style = TabularTextStyles.body) }
                composer.endNode()
                composer.endReplaceGroup()
                composer.endReplaceGroup()
            } else {
                composer.endReplaceGroup()
                val nameColumnModifier = with(RowScopeInstance) { Modifier.weight(1.0f) }
                val namePolicy = ColumnMeasurePolicy(Arrangement.spacedBy(innerSpacing), startAlignment)
                val nameHash = composer.compoundKeyHash
                val nameLocals = composer.currentCompositionLocalMap
                val nameModifier = composer.materialize(nameColumnModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(namePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(nameLocals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(nameHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).set(nameModifier, ComposeUiNode.SetModifier)
                compose(composer) { Text(item.symbol, color = theme.primaryText, overflow = TextOverflow.Ellipsis, maxLines = 1, style = TabularTextStyles.title) }
                // A null percent gives no formatted text.
                val formattedPercent = if (percent == null) null else formatPercent(percent)
                // A formatted value that begins with "0" is treated as no move, and the name line
                // below is shown in its place.
                val changeText = if (formattedPercent == null || formattedPercent.startsWith("0")) null else formattedPercent
                // Checking percent again lets it be used as a non-null Double for the sign test.
                if (percent != null && changeText != null) {
                    // Each branch has its own group key, so switching between the change line and
                    // the name line replaces the text rather than reusing it.
                    composer.startReplaceGroup(-828593976)
                    // A positive percent takes the up color, and any other value takes the down
                    // color.
                    compose(composer) { Text("now " + changeText, color = (if (percent > 0.0) theme.up else theme.down).text, maxLines = 1, style = TabularTextStyles.smallEmphasis) }
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-828294888)
                    compose(composer) { Text(item.name, color = theme.secondaryText, overflow = TextOverflow.Ellipsis, maxLines = 1, style = TabularTextStyles.body) }
                    composer.endReplaceGroup()
                }
                composer.endNode()
                val priceText = UsdFormat.format(item.price)
                val priceStyle = TabularTextStyles.numeric
                // Adds 2dp of slack to the measured single-line width of the price before
                // comparing it with the column.
                val priceWidth = maxLineWidthDp(priceText, priceStyle, composer, 0) + 2
                var priceColumn = priceColumnWidth
                // A price wider than its column takes over the sparkline's slot.
                val overflows = priceWidth.compareTo(priceColumn) > 0
                composer.startReplaceGroup(325326989)
                // The sparkline is composed only when the price fits, and the group stays open and
                // closed on both outcomes so the slots stay aligned.
                if (!overflows) {
                    val chartWidth = sparklineWidth
                    val chartBoxModifier = Modifier.width(Dp(chartWidth))
                    val chartPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val chartHash = composer.compoundKeyHash
                    val chartLocals = composer.currentCompositionLocalMap
                    val chartModifier = composer.materialize(chartBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(chartPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(chartLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(chartHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(chartModifier, ComposeUiNode.SetModifier)
                    // The chart is drawn 8dp narrower than its box and 20dp tall, and is centered
                    // in the box.
                    val sparklineModifier = Modifier.width(Dp(chartWidth - 8)).height(Dp(20f))
                    sparklineChart(item.sparkline, sparklineModifier, false, composer, 48)
                    composer.endNode()
                }
                composer.endReplaceGroup()
                // The column grows to the measured price width, capped at the sparkline slot plus
                // the normal column. For example, with a column of 80 and a sparkline of 56, a
                // width of 100 gives 100 and a width of 150 gives 136.
                if (overflows) {
                    val textWidth = Dp(priceWidth)
                    val widestColumn = sparklineWidth + priceColumn
                    priceColumn = minOf(textWidth, Dp(widestColumn)).value
                }
                val priceColumnModifier = Modifier.width(Dp(priceColumn))
                val endAlignment = Alignment.End
                // End alignment right-aligns both the price and the change label under it.
                val pricePolicy = ColumnMeasurePolicy(Arrangement.Top, endAlignment)
                val priceHash = composer.compoundKeyHash
                val priceLocals = composer.currentCompositionLocalMap
                val priceModifier = composer.materialize(priceColumnModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(pricePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(priceLocals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(priceHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).set(priceModifier, ComposeUiNode.SetModifier)
                // The price is muted when the DemoModeLocal composition local is true or when the
                // status is a MutedResult; otherwise it uses the primary text color.
                val priceColor = if (!composer.consume(DemoModeLocal) && status !is MutedResult) {
                    theme.primaryText
                } else {
                    theme.mutedText
                }
                compose(composer) { Text(priceText, color = priceColor, maxLines = 1, style = priceStyle) }
                changeLabel(item.change, null, composer, 0)
                composer.endNode()
                // The trend icon sits centered in a box of the width trailingSlotWidth returns.
                val trailingBoxModifier = Modifier.width(Dp(trailingSlotWidth(composer)))
                val trailingPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val trailingHash = composer.compoundKeyHash
                val trailingLocals = composer.currentCompositionLocalMap
                val trailingModifier = composer.materialize(trailingBoxModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(trailingPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(trailingLocals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(trailingHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).set(trailingModifier, ComposeUiNode.SetModifier)
                trendIcon(item.signal, null, composer, 0)
                composer.endNode()
                composer.endReplaceGroup()
            }
            // Closes the header row opened before the indicator.
            composer.endNode()
            composer.startReplaceGroup(-2107763039)
            // The summary appears only with the compact header, and stands in for the price and
            // trend the compact row leaves out.
            if (compact) {
                assetSummary(item, status, percent, composer, 0)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-2107760970)
            // The detail is composed only while detailVisibleState is true. The click toggle
            // changes that state, and animateContentSize on the column animates the resulting
            // change in height.
            if (detailVisibleState.value) {
                detailContent(item, status, enabled, onAction, onWatch, onOpenCase, composer, 0)
            }
            composer.endReplaceGroup()
            // Closes the outer column node opened before the header.
            composer.endNode()
        }
        // Returns Unit because Function3 here is declared to return Any.
        return Unit
    }
}
