/*
 * Holds many small Compose content bodies in one three-argument function object. Each instance
 * stores three untyped capture slots and an index, and invoke sends the composer and changed flags
 * to the body that index selects. Bodies 0 to 9 run inline in invoke, 10 to 25 run in private
 * methods, and every other index runs the mark-price card. Each body casts the slots to the types
 * it expects, so the caller must put each value in the slot that body reads. Bodies emit layout
 * nodes straight through the composer and remember their click handlers keyed on the inputs those
 * handlers capture.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.main

import app.actions.ListEdge
import app.actions.SelectAction
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Widgets
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.board.BoardScreens
import app.board.NetworkOption
import app.board.WatchViewModel
import app.chart.ChartScreens
import app.chart.ChartState
import app.collect.WatchAction
import com.ixrerio.world.design.FreshnessBadge
import com.ixrerio.world.widget.PinOffer
import app.ui.components.AppComponents
import app.content.AssetActions
import app.content.MarkdownText
import app.content.NoteText
import app.mapping.TitledSection
import app.board.BoardFilter
import app.dashboard.CoverageGap
import app.dashboard.DeskAccount
import app.dashboard.DeviceSession
import app.dashboard.LiquidityRead
import app.dashboard.MarketAsset
import app.dashboard.PrismSnapshot
import app.dashboard.RoomBoard
import app.dashboard.ScreenReport
import app.dashboard.Tape
import app.desk.ConfirmationDialogs
import app.desk.FuturesDeskScreen
import app.device.DevicesState
import app.device.SettingsScreensKt
import app.export.WatchContent
import app.filters.SelectOption
import app.home.HomeSlots
import app.home.OpenSymbolAction
import app.mark.MarkCard
import app.mark.MarkExplainState
import app.mark.MarkGlossary
import app.market.AssetAction
import app.market.LiquidityFormatterRef
import app.market.MarketRows
import app.market.SemanticsFormatter
import app.movers.MoverSections
import app.quote.ActionState
import app.quote.Cached
import app.quote.Live
import app.quote.Pending
import app.quote.QuoteState
import app.quote.Unavailable
import app.quote.UsdFormat
import app.boot.FunctionReferenceAdapter
import app.rooms.RoomScreenKt
import app.rooms.RoomScreensKt
import app.rooms.RoomSlots
import app.rooms.RoomViewModel
import app.ui.ButtonSize
import app.ui.ButtonStyle
import theme.CornerRadii
import app.ui.DispatchLambda
import app.ui.Room
import app.ui.RoomTheme
import app.dashboard.ScreenMatch
import app.ui.ScreenSlotContent
import theme.SignalTheme
import app.ui.SizeTokens
import app.ui.SkeletonComponents
import app.ui.Spacing
import app.ui.StateToggleAction
import app.ui.TextComposables
import theme.TypeScale
import app.ui.ValueSetter
import app.ui.VoltageRoles
import java.time.Instant
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import app.ui.compose
import app.ui.composeResult
import app.uikit.UiSupport

/**
 * Composable content bodies that share one class; [caseIndex] picks the body that [invoke] runs.
 * Each body skips its work when the composer reports that nothing changed.
 */
class PrismContentLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Set once in a constructor and never changed. Values 0 to 9 select inline bodies, 10 to 25
     * select the private methods, and any other value, including a negative one, runs the else
     * body of invoke.
     */
    @JvmField val caseIndex: Int
    /**
     * The three slots are read with unchecked casts where they are used. A value of the wrong type
     * therefore fails with a ClassCastException only when that body composes, not when the object
     * is built.
     */
    @JvmField val firstCapture: Any?
    @JvmField val secondCapture: Any?
    @JvmField val thirdCapture: Any?

    constructor(roles: VoltageRoles, secondCapture: Any?, thirdCapture: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        // This constructor stores the roles in firstCapture. Its first parameter is typed
        // VoltageRoles, so Kotlin picks it over the all-Any? constructor whenever the first
        // argument is statically a VoltageRoles.
        this.firstCapture = roles
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
    }

    /**
     * The parameter order differs from the field order: the first argument fills secondCapture and
     * the second fills firstCapture. For example, (a, b, c, 3) gives secondCapture = a,
     * firstCapture = b and thirdCapture = c, so body 3 reads b as its roles.
     */
    constructor(secondCapture: Any?, firstCapture: Any?, thirdCapture: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.secondCapture = secondCapture
        this.firstCapture = firstCapture
        this.thirdCapture = thirdCapture
    }

    /**
     * Builds two nested columns. The outer column, spaced by Spacing.regular, holds an inner
     * column with hairline spacing that shows the title from firstCapture and the subtitle from
     * thirdCapture, and then the caller's content from secondCapture. The scope argument is
     * ignored; the content gets ColumnScopeInstance instead.
     */
    private fun voltageCardWithContent(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as Composer
        val changedFlags = (changed as Number).toInt()
        // The body skips only when the two tested bits read exactly 0x10 and the composer reports
        // skipping. For example, changed = 16 gives 16 and may skip, while 17 (bit 0 set) gives 17
        // and 0 gives 0, so both of those force the body to run. Every body below uses the same
        // test.
        if ((changedFlags and 0x11) == 16 && (composition as ComposerImpl).skipping) {
            (composition as ComposerImpl).skipToGroupEnd()
        } else {
            val start = Arrangement.Start
            val outerArrangement = Arrangement.spacedBy(Spacing.regular)
            val modifier = Modifier
            val alignStart = Alignment.Start
            // The measure policy, key hash, locals and materialized modifier are all obtained
            // before the node opens, because the Updater calls below write them into the node
            // right after it exists.
            val outerPolicy = composeResult(composition) { columnMeasurePolicy(outerArrangement, alignStart) }
            val composerImpl = composition as ComposerImpl
            val outerHash = composerImpl.compoundKeyHash
            val outerLocals = composerImpl.currentCompositionLocalMap
            val outerModifier = composition.materialize(modifier)
            val factory = ComposeUiNode.Constructor
            // Opens a layout node. On first composition (inserting) a new ComposeUiNode comes from
            // the factory; on later passes the existing node is reused. Everything emitted before
            // the matching endNode becomes a child of this node.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            val setPolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composition).set(outerPolicy, setPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composition).set(outerLocals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied only when inserting or when it differs from the remembered
            // value. This avoids a redundant write on every recomposition while keeping the node's
            // hash current.
            if (composerImpl.inserting || composerImpl.rememberedValue() != outerHash) {
                composerImpl.updateRememberedValue(outerHash)
                composerImpl.apply(outerHash, setHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composition).set(outerModifier, setModifier)
            // The inner column is opened inside the outer one with the same steps, so it becomes
            // the outer column's first child.
            val columnScope = ColumnScopeInstance
            val innerPolicy = composeResult(composition) { columnMeasurePolicy(Arrangement.spacedBy(Spacing.hairline), alignStart) }
            val innerHash = composerImpl.compoundKeyHash
            val innerLocals = composerImpl.currentCompositionLocalMap
            val innerModifier = composition.materialize(modifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composition).set(innerPolicy, setPolicy)
            Updater<ComposeUiNode>(composition).set(innerLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != innerHash) {
                composerImpl.updateRememberedValue(innerHash)
                composerImpl.apply(innerHash, setHash)
            }
            Updater<ComposeUiNode>(composition).set(innerModifier, setModifier)
            // Starts from the title style but sets the font size to titleSize and fixes the line
            // height at 22sp.
            val titleStyle = TypeScale.title.copy(fontSize = TypeScale.titleSize, lineHeight = 22.sp)
            val titleColor = RoomTheme.roles(composition).text
            compose(composition) { Text(firstCapture as String, color = titleColor, style = titleStyle) }
            val subtitleStyle = TypeScale.body
            val subtitleColor = RoomTheme.roles(composition).textMuted
            compose(composition) { Text(thirdCapture as String, color = subtitleColor, style = subtitleStyle) }
            // Closes the inner column before the content runs, so the caller's content sits in the
            // outer column below the title block. If this call moved after the content, the
            // content would end up inside the tightly spaced header column.
            composerImpl.endNode()
            (secondCapture as ComposableLambda).invoke(columnScope, composition, 6)
            // Closes the outer column. The two endNode calls must pair with the two
            // startReusableNode calls above.
            composerImpl.endNode()
        }
        return Unit
    }

    /**
     * Emits one FilterChip for each string in secondCapture, in list order. A chip is selected
     * when its option equals firstCapture, so a null firstCapture selects no chip. An empty list
     * emits nothing.
     */
    private fun filterChips(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as Composer
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as ComposerImpl).skipping) {
            (composition as ComposerImpl).skipToGroupEnd()
        } else {
            for (option in secondCapture as List<String>) {
                val selected = (firstCapture as String?) == option
                val composerImpl = composition as ComposerImpl
                // Every iteration opens a replace group with the same key, so each chip's
                // remembered handler sits in its own slot, in list order. If the list is
                // reordered, a slot holds an old option, the changed check fails, and the handler
                // is rebuilt.
                composerImpl.startReplaceGroup(1933541200)
                val onSelect = thirdCapture as (Any?) -> Unit
                // Uses the non-short-circuit or, so both changed calls run on every pass. Each
                // call reads and records its own slot, and skipping one would shift the slots read
                // on the next pass.
                val changedAny = composerImpl.changed(onSelect) or composerImpl.changed(option)
                var onClick = composerImpl.rememberedValue()
                if (changedAny || onClick == Composer.Empty) {
                    // The handler is built only on first composition or when the callback or
                    // option changed. Otherwise the chip receives the same handler instance again.
                    onClick = SelectOption(2, onSelect, option)
                    composerImpl.updateRememberedValue(onClick)
                }
                composerImpl.endReplaceGroup()
                AppComponents.FilterChip(option, selected, onClick as () -> Unit, null, false, composerImpl, 0, 56)
            }
        }
        return Unit
    }

    /**
     * Draws the header for one day inside a column that carries the first-edge modifier. The title
     * names the date in secondCapture relative to today in firstCapture, and the subtitle counts
     * the entries in thirdCapture.
     */
    private fun dayHeader(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as Composer
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as ComposerImpl).skipping) {
            (composition as ComposerImpl).skipToGroupEnd()
        } else {
            val edge = TitledSection.edgeModifier(Modifier, ListEdge.First, composition, 54)
            val columnPolicy = composeResult(composition) { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
            val composerImpl = composition as ComposerImpl
            val hash = composerImpl.compoundKeyHash
            val locals = composerImpl.currentCompositionLocalMap
            val materialized = composition.materialize(edge)
            val factory = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composition).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composition).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                composerImpl.updateRememberedValue(hash)
                composerImpl.apply(hash, setHash)
            }
            Updater<ComposeUiNode>(composition).set(materialized, ComposeUiNode.SetModifier)
            val date = secondCapture as LocalDate
            val today = firstCapture as LocalDate
            // A date equal to today gives Today, and exactly one day earlier gives Yesterday. Any
            // other date, including a future one, gives the weekday and the day of the month. For
            // example, WEDNESDAY with dayOfMonth 7 becomes wednesday, then Wednesday, then
            // Wednesday 7.
            val label: String = if (date == today) {
                "Today"
            } else if (date == today.minusDays(1L)) {
                "Yesterday"
            } else {
                // Locale.ROOT makes the lower- and upper-casing the same whatever the device
                // locale is.
                val dayName = date.dayOfWeek.name.lowercase(Locale.ROOT)
                val capitalized = if (dayName.isNotEmpty()) {
                    dayName.substring(0, 1).uppercase(Locale.ROOT) + dayName.substring(1)
                } else {
                    dayName
                }
                capitalized + " " + date.dayOfMonth
            }
            val events = thirdCapture as List<*>
            // The singular is used only for exactly one entry: 0 gives 0 events, 1 gives 1 event
            // and 12 gives 12 events.
            TitledSection.titledSection(
                label,
                if (events.size == 1) "1 event" else "${events.size} events",
                null,
                composition,
                0,
                4,
            )
            // Closes the column opened for the edge modifier, so the section is its only child.
            composerImpl.endNode()
        }
        return Unit
    }

    /**
     * Fills an action slot with up to two icon buttons. The widget button shows only while the
     * state in thirdCapture holds PinOffer.Offer, and the search button shows only when
     * firstCapture holds a callback.
     */
    private fun searchAndPulseWidget(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as Composer
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as ComposerImpl).skipping) {
            (composition as ComposerImpl).skipToGroupEnd()
        } else {
            val composerImpl = composition as ComposerImpl
            // The replace group brackets the optional widget button, so the slots that follow keep
            // their positions whether or not the offer shows.
            composerImpl.startReplaceGroup(-101657271)
            // Reading the state's value here subscribes this body to it, so the button appears or
            // disappears when the offer state changes.
            if ((thirdCapture as MutableState<Any?>).value as PinOffer? == PinOffer.Offer) {
                val icon = Icons.Outlined.Widgets
                // The library builds the icon path on first use and keeps the result, so every
                // later pass, on any instance, reuses the same vector.
                composerImpl.startReplaceGroup(-101653012)
                val context = secondCapture as Context
                // The handler is keyed on the Context instance, so a different Context builds a
                // new handler and the same one reuses the old handler.
                val contextChanged = composerImpl.changedInstance(context)
                var onAdd = composerImpl.rememberedValue()
                if (contextChanged || onAdd == Composer.Empty) {
                    onAdd = ContextAction(context, 1)
                    composerImpl.updateRememberedValue(onAdd)
                }
                composerImpl.endReplaceGroup()
                UiSupport.iconButton(icon, "Add the Pulse widget to your home screen", onAdd as () -> Unit, null, false, 0L, composerImpl, 48, 56)
            }
            composerImpl.endReplaceGroup()
            // A null callback leaves the search button out entirely; no disabled button is drawn.
            val onSearch = firstCapture as (() -> Unit)?
            if (onSearch != null) {
                UiSupport.iconButton(Icons.Outlined.Search, "Search the board", onSearch, null, false, 0L, composerImpl, 48, 56)
            }
        }
        return Unit
    }

    /**
     * Passes at most the first five movers of the snapshot to MoverList, in snapshot order. A
     * shorter list is passed whole, and an empty list stays empty.
     */
    private fun biggestMoves(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as Composer
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as ComposerImpl).skipping) {
            (composition as ComposerImpl).skipToGroupEnd()
        } else {
            val movers = (secondCapture as PrismSnapshot).movers.take(5)
            val composerImpl = composition as ComposerImpl
            composerImpl.startReplaceGroup(-338981108)
            // The two-argument open callback is wrapped as the one-argument select handler that
            // MoverList expects. The wrapper is rebuilt only when the callback changes.
            val onOpen = thirdCapture as (Any?, Any?) -> Unit
            val openChanged = composerImpl.changed(onOpen)
            var onSelect = composerImpl.rememberedValue()
            if (openChanged || onSelect == Composer.Empty) {
                onSelect = OpenSymbolAction(onOpen, 0)
                composerImpl.updateRememberedValue(onSelect)
            }
            composerImpl.endReplaceGroup()
            val trailing = HomeSlots.moverTrailing
            MoverSections.MoverList("Biggest moves", "Last 24 hours", movers, firstCapture as QuoteState, onSelect as (Any?) -> Unit, trailing, composerImpl, 196662)
        }
        return Unit
    }

    /**
     * Chooses between loading and error. A null state, or one that isOpeningState accepts, shows
     * the loading skeleton; any other state shows an error with a retry. Only an Unavailable state
     * supplies its own reason; every other state uses the fixed sentence.
     */
    private fun roomOpeningState(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as Composer
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as ComposerImpl).skipping) {
            (composition as ComposerImpl).skipToGroupEnd()
        } else {
            val state = secondCapture as QuoteState?
            if (state != null && !RoomScreensKt.isOpeningState(state)) {
                val composerImpl = composition as ComposerImpl
                // The two branches use different group keys, so switching between error and
                // loading replaces that part of the slot table instead of reading one branch's
                // slots as the other's.
                composerImpl.startReplaceGroup(-2091007986)
                val message = (state as? Unavailable)?.reason ?: "The room could not be read."
                composerImpl.startReplaceGroup(-1591464792)
                val viewModel = firstCapture as RoomViewModel
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                val roomId = thirdCapture as String
                // The retry handler is rebuilt when either the view-model instance or the room id
                // changes. Both are captured, so a stale id would retry the wrong room.
                val changedAny = viewModelChanged or composerImpl.changed(roomId)
                var onRetry = composerImpl.rememberedValue()
                if (changedAny || onRetry == Composer.Empty) {
                    onRetry = DispatchLambda(18, viewModel, roomId)
                    composerImpl.updateRememberedValue(onRetry)
                }
                composerImpl.endReplaceGroup()
                AppComponents.ErrorMessage("This room did not open", message, null, onRetry as () -> Unit, null, composerImpl, 6, 20)
                composerImpl.endReplaceGroup()
            } else {
                val composerImpl = composition as ComposerImpl
                composerImpl.startReplaceGroup(-2091236549)
                SkeletonComponents.LoadingState(null, "Opening the room", RoomSlots.loading, composerImpl, 432, 1)
                composerImpl.endReplaceGroup()
            }
        }
        return Unit
    }

    /**
     * Draws one row for each (label, count) pair in secondCapture. Each row shows a small clipped
     * swatch followed by the label and count in the muted colour from the roles in firstCapture.
     */
    private fun tagChips(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as Composer
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as ComposerImpl).skipping) {
            (composition as ComposerImpl).skipToGroupEnd()
        } else {
            // index runs across all entries and is passed to swatchColor, so the swatch depends on
            // the entry's position, not on its label.
            var index = 0
            for (entry in secondCapture as List<*>) {
                val pair = entry as Pair<*, *>
                val label = pair.first as String
                val count = (pair.second as Number).toInt()
                val start = Arrangement.Start
                val rowArrangement = Arrangement.spacedBy(Spacing.tight)
                val centerVertically = Alignment.CenterVertically
                val modifier = Modifier
                // Each row gets its own row node with tight spacing and centred children, and the
                // node is closed before the next entry starts.
                val rowPolicy = composeResult(composition) { rowMeasurePolicy(rowArrangement, centerVertically) }
                val composerImpl = composition as ComposerImpl
                val hash = composerImpl.compoundKeyHash
                val locals = composerImpl.currentCompositionLocalMap
                val materialized = composition.materialize(modifier)
                val factory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composition).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composition).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                    composerImpl.updateRememberedValue(hash)
                    composerImpl.apply(hash, setHash)
                }
                Updater<ComposeUiNode>(composition).set(materialized, ComposeUiNode.SetModifier)
                val shape = RoundedCornerShape(CornerRadii.chip)
                val swatch = modifier.size(RoomScreensKt.swatchSize).clip(shape)
                // The palette must not be empty, because its size divides the index. With 4
                // colours, indices 0 to 3 give 0 (filled), 4 to 7 give 1 (outlined), and 8 to 11
                // give 2, which is even, so filled again.
                val palette = thirdCapture as List<*>
                // Every other pass through the palette draws the swatch as an outline instead of a fill.
                compose(composition) { Box(
                    swatch.then(
                        if (index / palette.size % 2 == 1) modifier.border(1.5.dp, RoomScreensKt.swatchColor(index, palette), shape)
                        else modifier.background(RoomScreensKt.swatchColor(index, palette), RectangleShape),
                    ),
                ) }
                // A pair of "Alpha" and 3 renders as Alpha 3. The count goes through toInt, so any
                // Number type is accepted as the second element.
                val text = "$label $count"
                val style = TypeScale.label
                compose(composition) { Text(text, color = (firstCapture as VoltageRoles).textMuted, style = style) }
                // The row is closed before index advances, so the next entry's swatch uses the
                // next index.
                composerImpl.endNode()
                index++
            }
        }
        return Unit
    }

    /**
     * Passes the room count, the map in firstCapture and the current filter string to
     * showRoomsSummaryFilters. Changes come back through a setter on the same state.
     */
    private fun marketSummary(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as Composer
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as ComposerImpl).skipping) {
            (composition as ComposerImpl).skipToGroupEnd()
        } else {
            val size = (secondCapture as RoomBoard).rooms.size
            val sortOptions = RoomScreenKt.sortOptions
            val filterState = thirdCapture as MutableState<Any?>
            // The state's value must be a String. Reading it here subscribes this body, so a new
            // filter value recomposes the summary.
            val value = filterState.value as String
            val composerImpl = composition as ComposerImpl
            composerImpl.startReplaceGroup(776245529)
            // The setter is rebuilt only when the state object itself changes, not when its value
            // changes.
            val stateChanged = composerImpl.changed(filterState)
            var onChange = composerImpl.rememberedValue()
            if (stateChanged || onChange == Composer.Empty) {
                onChange = ValueSetter(filterState, 20)
                composerImpl.updateRememberedValue(onChange)
            }
            composerImpl.endReplaceGroup()
            RoomScreenKt.showRoomsSummaryFilters(size, firstCapture as Map<*, *>, value, onChange as (Any?) -> Unit, composerImpl, 0)
        }
        return Unit
    }

    /**
     * Emits one DropdownMenuItem for each BoardFilter in secondCapture. Each item's text is a
     * remembered composable built from the filter. Its click handler combines the callback from
     * firstCapture, the filter and the state in thirdCapture.
     */
    private fun dropdownItems(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as Composer
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as ComposerImpl).skipping) {
            (composition as ComposerImpl).skipToGroupEnd()
        } else {
            for (item in secondCapture as Iterable<*>) {
                val filter = item as BoardFilter
                // The text lambda is remembered under a fixed key inside each iteration's
                // position, so every item keeps its own remembered instance.
                val text = composeResult(composition) { rememberComposableLambda(993608060, true, ScreenSlotContent(15, filter)) }
                val composerImpl = composition as ComposerImpl
                composerImpl.startReplaceGroup(-367872963)
                val onSelect = firstCapture as (Any?) -> Unit
                // The handler is keyed on the callback and the filter, so replacing either one
                // rebuilds it for that item.
                val changedAny = composerImpl.changed(onSelect) or composerImpl.changed(filter)
                var onClick = composerImpl.rememberedValue()
                if (changedAny || onClick == Composer.Empty) {
                    onClick = SelectAction(onSelect, filter, thirdCapture as MutableState<Any?>, 9)
                    composerImpl.updateRememberedValue(onClick)
                }
                composerImpl.endReplaceGroup()
                compose(composerImpl) { DropdownMenuItem(text = text as @Composable () -> Unit, onClick = onClick as () -> Unit) }
            }
        }
        return Unit
    }

    /**
     * Works like dropdownItems but over (key, label) pairs: the label is shown, and the key is
     * what the click passes on. Two items may therefore share a label and still select different
     * keys.
     */
    private fun labeledDropdownItems(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as Composer
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as ComposerImpl).skipping) {
            (composition as ComposerImpl).skipToGroupEnd()
        } else {
            for (entry in secondCapture as List<*>) {
                val pair = entry as Pair<*, *>
                val key = pair.first as String
                val label = pair.second as String
                val text = composeResult(composition) { rememberComposableLambda(-332392767, true, ScreenSlotContent(16, label)) }
                val composerImpl = composition as ComposerImpl
                composerImpl.startReplaceGroup(-1134815865)
                val onSelect = firstCapture as (Any?) -> Unit
                // The handler is keyed on the key, not the label, so a change to the label alone
                // keeps the existing handler.
                val changedAny = composerImpl.changed(onSelect) or composerImpl.changed(key)
                var onClick = composerImpl.rememberedValue()
                if (changedAny || onClick == Composer.Empty) {
                    onClick = SelectAction(onSelect, key, thirdCapture as MutableState<Any?>, 10)
                    composerImpl.updateRememberedValue(onClick)
                }
                composerImpl.endReplaceGroup()
                compose(composerImpl) { DropdownMenuItem(text = text as @Composable () -> Unit, onClick = onClick as () -> Unit) }
            }
        }
        return Unit
    }

    /**
     * Renders one ChangeRow from the Tape in thirdCapture's state, the list in secondCapture and
     * the Instant in firstCapture. Reading the state here makes the row recompose when the tape
     * changes.
     */
    private fun activityList(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as Composer
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as ComposerImpl).skipping) {
            (composition as ComposerImpl).skipToGroupEnd()
        } else {
            val value = (thirdCapture as MutableState<Any?>).value as Tape
            val instant = firstCapture as Instant
            WatchContent.ChangeRow(value, secondCapture as List<*>, instant, composition, 0)
        }
        return Unit
    }

    /**
     * Dialog body with optional leading content, a fixed title, a sentence naming the position
     * from firstCapture, and an outlined full-width button that runs the callback in thirdCapture.
     */
    private fun positionNoLongerOpenDialog(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as Composer
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as ComposerImpl).skipping) {
            (composition as ComposerImpl).skipToGroupEnd()
        } else {
            val composerImpl = composition as ComposerImpl
            // The group brackets the optional leading content, so the slots of the title and text
            // keep their positions whether or not the content is present.
            composerImpl.startReplaceGroup(-1487405340)
            val leading = secondCapture as ComposableLambda?
            if (leading != null) {
                // The leading content runs with changed flags 0, so it never qualifies to skip.
                leading.invoke(composerImpl, 0)
            }
            composerImpl.endReplaceGroup()
            ConfirmationDialogs.DialogText("This position is no longer open", composerImpl, 6)
            val message = "The " + (firstCapture as String?) +
                " position you asked about is no longer on the desk. This question sends nothing."
            val style = TypeScale.body
            compose(composerImpl) { Text(message, color = RoomTheme.roles(composerImpl).textMuted, style = style) }
            val buttonStyle = ButtonStyle.Outline
            val buttonModifier = Modifier.fillMaxWidth(1.0f).padding(top = Spacing.tight)
            UiSupport.voltageButton("Back to the desk", thirdCapture as () -> Unit, buttonModifier, buttonStyle, ButtonSize.Regular, false, null, null, null, false, false, composerImpl, 3078, 0, 2032)
        }
        return Unit
    }

    /**
     * Forwards the current QuoteState from thirdCapture's state and two callbacks to
     * showNoOpenPositions. The callback in secondCapture is passed first and the one in
     * firstCapture second, which is the reverse of the slot names.
     */
    private fun marketPanel(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as Composer
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as ComposerImpl).skipping) {
            (composition as ComposerImpl).skipToGroupEnd()
        } else {
            val cardSpacing = FuturesDeskScreen.cardSpacing
            FuturesDeskScreen.showNoOpenPositions(
                (thirdCapture as MutableState<Any?>).value as QuoteState,
                secondCapture as () -> Unit,
                firstCapture as () -> Unit,
                composition,
                0,
            )
        }
        return Unit
    }

    /**
     * pending is true only when the action state's value is a Pending instance. A null value or
     * any other state gives false, and that flag goes to showAccountMode.
     */
    private fun marketDetailPanel(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as Composer
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as ComposerImpl).skipping) {
            (composition as ComposerImpl).skipToGroupEnd()
        } else {
            val cardSpacing = FuturesDeskScreen.cardSpacing
            val pending = (firstCapture as MutableState<Any?>).value as ActionState? is Pending
            val composerImpl = composition as ComposerImpl
            composerImpl.startReplaceGroup(814080856)
            // Remembered with no keys, so the setter built on first composition keeps the state
            // object from that first pass for the life of this slot.
            var onChange = composerImpl.rememberedValue()
            if (onChange == Composer.Empty) {
                onChange = ValueSetter(thirdCapture as MutableState<Any?>, 21)
                composerImpl.updateRememberedValue(onChange)
            }
            composerImpl.endReplaceGroup()
            FuturesDeskScreen.showAccountMode(secondCapture as DeskAccount, pending, onChange as (Any?) -> Unit, composerImpl, 384)
        }
        return Unit
    }

    /**
     * Device list with an optional padded error box, an optional note when the current device is
     * not tracked, and then one row per session, each with its own remove handler.
     */
    private fun deviceSessions(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as Composer
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as ComposerImpl).skipping) {
            (composition as ComposerImpl).skipToGroupEnd()
        } else {
            val devices = secondCapture as DevicesState
            val error = devices.error
            val composerImpl = composition as ComposerImpl
            composerImpl.startReplaceGroup(1181890786)
            val modifier = Modifier
            // The error box is a Box node with padding and top-start alignment, closed right after
            // the message. No retry is offered.
            if (error != null) {
                val boxModifier = modifier.padding(Spacing.inset)
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val hash = composerImpl.compoundKeyHash
                val locals = composerImpl.currentCompositionLocalMap
                val materialized = composerImpl.materialize(boxModifier)
                val factory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                    composerImpl.updateRememberedValue(hash)
                    composerImpl.apply(hash, setHash)
                }
                Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                AppComponents.ErrorMessage("Devices could not be listed", error, null, null, null, composerImpl, 6, 28)
                composerImpl.endNode()
            }
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(1181896948)
            val currentTracked = devices.currentTracked
            if (!currentTracked) {
                val style = TypeScale.body
                val color = RoomTheme.roles(composerImpl).textMuted
                compose(composerImpl) { Text("This device signed in before per-device sign-out existed, so it is not in the list below. It will appear the next time you sign in.", modifier = modifier.padding(horizontal = Spacing.inset, vertical = Spacing.regular), color = color, style = style) }
            }
            composerImpl.endReplaceGroup()
            var index = 0
            for (session in devices.sessions) {
                val device = session as DeviceSession
                composerImpl.startReplaceGroup(1181912287)
                // Dividers separate a row from whatever sits above it. With the device tracked and
                // no error, 3 sessions give dividers only above the 2nd and 3rd rows. If the
                // device is untracked or an error is shown, the first row also gets one below the
                // note or box.
                if (index > 0 || !currentTracked || devices.error != null) {
                    AppComponents.Divider(null, composerImpl, 0)
                }
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(166416837)
                val onRemove = thirdCapture as (Any?) -> Unit
                // The handler is keyed on the remove callback and the device instance, so each row
                // removes exactly the session it shows.
                val changedAny = composerImpl.changed(onRemove) or composerImpl.changedInstance(device)
                var onClick = composerImpl.rememberedValue()
                if (changedAny || onClick == Composer.Empty) {
                    onClick = DispatchLambda(29, onRemove, device)
                    composerImpl.updateRememberedValue(onClick)
                }
                composerImpl.endReplaceGroup()
                // Every row receives the same Instant from firstCapture.
                SettingsScreensKt.FeelRow(device, firstCapture as Instant, onClick as () -> Unit, composerImpl, 0)
                index++
            }
        }
        return Unit
    }

    /**
     * Dialog body for a ScreenMatch: its basis label, title, liquidity and flow lines, a mono
     * footnote, a scrollable note from thirdCapture, and a Close button that runs firstCapture.
     */
    private fun marketReadDialog(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as Composer
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as ComposerImpl).skipping) {
            (composition as ComposerImpl).skipToGroupEnd()
        } else {
            val read = secondCapture as ScreenMatch
            TextComposables.StyledLabel(read.estimateBasis, null, Color.Unspecified, 0, composition, 0, 14)
            ConfirmationDialogs.DialogText(read.title, composition, 0)
            val bodyStyle = TypeScale.body
            val liquidityColor = RoomTheme.roles(composition).text
            compose(composition) { Text(read.liquidityText, color = liquidityColor, style = bodyStyle) }
            val flowColor = RoomTheme.roles(composition).textMuted
            compose(composition) { Text(read.flow, color = flowColor, style = bodyStyle) }
            val monoStyle = TypeScale.mono
            val hintColor = SignalTheme.colors(composition).hint
            compose(composition) { Text(read.footnote, color = hintColor, style = monoStyle) }
            val shape = RoundedCornerShape(CornerRadii.card)
            val modifier = Modifier
            compose(composition) {
                // The note box fills the width, is capped at noteMaxHeight and scrolls vertically.
                // A long note scrolls within that height, and the Close button still follows.
                val boxModifier = modifier.fillMaxWidth(1.0f)
                    .heightIn(max = SettingsScreensKt.noteMaxHeight)
                    .clip(shape)
                    .background(RoomTheme.roles(currentComposer).surfaceRaised, shape)
                    .verticalScroll(rememberScrollState(), true)
                    .padding(Spacing.regular)
                Box(boxModifier, Alignment.TopStart) {
                    Text(thirdCapture as String, color = RoomTheme.roles(currentComposer).textMuted, style = monoStyle)
                }
            }
            val buttonStyle = ButtonStyle.Outline
            val buttonModifier = modifier.fillMaxWidth(1.0f)
            UiSupport.voltageButton("Close", firstCapture as () -> Unit, buttonModifier, buttonStyle, ButtonSize.Regular, false, null, null, null, false, false, composition, 3462, 0, 2032)
        }
        return Unit
    }

    /**
     * p2 is the composer and p3 carries the changed flags as a Number. p1 reaches only the private
     * methods; the inline cases and the else body ignore it. Every path returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = Modifier
        val empty = Composer.Empty
        val unit = Unit
        when (caseIndex) {
            0 -> {
                val composition = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                // Case 0 draws a header row with a notification icon and label, both tinted with
                // the accent of the Prism room. Below it come a message and two full-width
                // buttons, Allow notifications and Not now.
                val centerVertically = Alignment.CenterVertically
                val start = Arrangement.Start
                val headerArrangement = Arrangement.spacedBy(Spacing.compact)
                val headerPolicy = composeResult(composition) { rowMeasurePolicy(headerArrangement, centerVertically) }
                val composerImpl = composition as ComposerImpl
                val hash = composerImpl.compoundKeyHash
                val locals = composerImpl.currentCompositionLocalMap
                val materialized = composition.materialize(modifier)
                val factory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composition).set(headerPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composition).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                    composerImpl.updateRememberedValue(hash)
                    composerImpl.apply(hash, setHash)
                }
                Updater<ComposeUiNode>(composition).set(materialized, ComposeUiNode.SetModifier)
                val icon = Icons.Outlined.Notifications
                val room = Room.Prism
                // The tint comes from the roles of Room.Prism specifically, so it does not follow
                // whichever room's theme is current.
                val tint = RoomTheme.rolesFor(room, composition).accent
                compose(composition) { Icon(icon, null, modifier.size(SizeTokens.iconSmall), tint) }
                TextComposables.StyledLabel("Notifications", null, RoomTheme.rolesFor(room, composition).accent, 0, composition, 6, 10)
                composerImpl.endNode()
                // The message text is the path of the Navigable held in secondCapture.
                val message = (secondCapture as Navigable).path
                val style = TypeScale.bodyLarge
                val color = (firstCapture as VoltageRoles).text
                val gap = Spacing.regular
                compose(composition) { Text(message, modifier = modifier.padding(top = gap, bottom = Spacing.block), color = color, style = style) }
                composerImpl.startReplaceGroup(-1216172223)
                // The accept and decline handlers sit in separate groups, each keyed on the
                // permission state from thirdCapture. Each becomes a no-argument function that
                // calls the matching method on that state.
                val permission = thirdCapture as NotificationPermissionState
                val permissionChanged = composerImpl.changed(permission)
                var accept = composerImpl.rememberedValue()
                if (permissionChanged || accept == empty) {
                    accept = FunctionReferenceAdapter(0, permission, NotificationPermissionState::class.java, "accept", "accept\$app_release()V", 0, 8)
                    composerImpl.updateRememberedValue(accept)
                }
                composerImpl.endReplaceGroup()
                UiSupport.voltageButton(
                    "Allow notifications", accept as () -> Unit, modifier.fillMaxWidth(1.0f),
                    ButtonStyle.Filled, ButtonSize.Regular, false, null, null, null, false, false, composition, 390, 0, 2040,
                )
                composerImpl.startReplaceGroup(-1216166878)
                val permissionAgain = thirdCapture as NotificationPermissionState
                val permissionAgainChanged = composerImpl.changed(permissionAgain)
                var decline = composerImpl.rememberedValue()
                if (permissionAgainChanged || decline == empty) {
                    decline = FunctionReferenceAdapter(0, permissionAgain, NotificationPermissionState::class.java, "decline", "decline\$app_release()V", 0, 9)
                    composerImpl.updateRememberedValue(decline)
                }
                composerImpl.endReplaceGroup()
                val buttonStyle = ButtonStyle.Outline
                val buttonModifier = modifier.fillMaxWidth(1.0f).padding(top = gap)
                UiSupport.voltageButton("Not now", decline as () -> Unit, buttonModifier, buttonStyle, ButtonSize.Regular, false, null, null, null, false, false, composition, 3078, 0, 2032)
                return unit
            }
            // Case 1 shows a search button. Its handler captures the coroutine scope, the state in
            // thirdCapture and the list state, and it is rebuilt only when the scope instance or
            // the list state changes.
            1 -> {
                val composition = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                val icon = Icons.Outlined.Search
                val composerImpl = composition as ComposerImpl
                composerImpl.startReplaceGroup(638430733)
                val coroutineScope = secondCapture as CoroutineScope
                val scopeChanged = composerImpl.changedInstance(coroutineScope)
                val listState = firstCapture as LazyListState
                val changedAny = scopeChanged or composerImpl.changed(listState)
                var onSearch = composerImpl.rememberedValue()
                if (changedAny || onSearch == empty) {
                    onSearch = SelectAction(coroutineScope, thirdCapture as MutableState<Any?>, listState, 3)
                    composerImpl.updateRememberedValue(onSearch)
                }
                composerImpl.endReplaceGroup()
                UiSupport.iconButton(icon, "Search the board", onSearch as () -> Unit, null, false, 0L, composerImpl, 48, 56)
                return unit
            }
            // Case 2 reads both states, the network option and the text, so it recomposes when
            // either changes. It then passes the option's key and the text to AssetItem with an
            // add handler bound to the view model.
            2 -> {
                val composition = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                val refreshInterval = BoardScreens.refreshInterval
                val key = ((firstCapture as MutableState<Any?>).value as NetworkOption).key
                val value = (thirdCapture as MutableState<Any?>).value as String
                val composerImpl = composition as ComposerImpl
                composerImpl.startReplaceGroup(-714389973)
                val viewModel = secondCapture as WatchViewModel
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var onAdd = composerImpl.rememberedValue()
                if (viewModelChanged || onAdd == empty) {
                    onAdd = WatchAction(4, viewModel)
                    composerImpl.updateRememberedValue(onAdd)
                }
                composerImpl.endReplaceGroup()
                BoardScreens.AssetItem(key, value, onAdd as () -> Unit, composerImpl, 0)
                return unit
            }
            // Case 3 lists what a screen report cannot see: a caution label, the report's blind
            // spots, one dotted row for each coverage gap, and, when present, notes rendered as
            // Markdown.
            3 -> {
                val composition = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                val roles = firstCapture as VoltageRoles
                TextComposables.StyledLabel("What this cannot see", null, roles.accents.caution, 0, composition, 6, 10)
                compose(composition) { Spacer(modifier.height(Spacing.hairline)) }
                val report = secondCapture as ScreenReport
                val blindSpots = report.blindSpots
                // isBlank treats an empty or whitespace-only string as missing, so a value of only
                // spaces also shows the fallback sentence.
                val text = if (blindSpots.isBlank()) "The providers did not say what they could not see." else blindSpots
                val style = TypeScale.bodyLarge
                compose(composition) { Text(text, color = roles.text, style = style) }
                val composerImpl = composition as ComposerImpl
                composerImpl.startReplaceGroup(1913236460)
                // For each gap, a spacer comes first and then a row with a status dot and the
                // gap's label. An empty list emits no rows.
                for (gap in thirdCapture as ArrayList<CoverageGap>) {
                    val compact = Spacing.compact
                    compose(composition) { Spacer(modifier.height(compact)) }
                    val rowPolicy = composeResult(composition) { rowMeasurePolicy(Arrangement.spacedBy(compact), Alignment.Top) }
                    val hash = composerImpl.compoundKeyHash
                    val locals = composerImpl.currentCompositionLocalMap
                    val materialized = composition.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composition).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composition).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                        composerImpl.updateRememberedValue(hash)
                        composerImpl.apply(hash, setHash)
                    }
                    Updater<ComposeUiNode>(composition).set(materialized, ComposeUiNode.SetModifier)
                    val dotModifier = modifier.padding(top = Spacing.hairline)
                    MarketRows.StatusDot(false, true, roles.marker, dotModifier, false, composition, 54, 16)
                    val gapText = MarketRows.gapLabel(gap)
                    val gapStyle = TypeScale.body
                    compose(composition) { Text(gapText, color = roles.textMuted, style = gapStyle) }
                    composerImpl.endNode()
                }
                composerImpl.endReplaceGroup()
                // The notes block, with its spacer, divider, spacer and Markdown, is drawn only
                // when the notes contain a non-blank character.
                if (!report.notes.isBlank()) {
                    compose(composition) { Spacer(modifier.height(Spacing.section)) }
                    AppComponents.Divider(null, composition, 0)
                    compose(composition) { Spacer(modifier.height(Spacing.regular)) }
                    MarkdownText.Markdown(report.notes, 0L, null, composition, 6)
                }
                return unit
            }
            // Case 4 explains the limits of the market read for the asset in secondCapture, adds a
            // caution note when providers disagree, and ends with a button that toggles the
            // Boolean state in thirdCapture.
            4 -> {
                val composition = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                val roles = firstCapture as VoltageRoles
                val accents = roles.accents
                TextComposables.StyledLabel("What this read cannot see", null, accents.caution, 0, composition, 6, 10)
                compose(composition) { Spacer(modifier.height(Spacing.hairline)) }
                val asset = secondCapture as MarketAsset
                // The asset's name is spliced into the middle sentence, so the text reads, for
                // example, It does not screen Alpha's contract.
                val text = "This is Prism's market read: price, volume, turnover and rank, and the notes above. It does not screen " +
                    asset.name +
                    "'s contract, and it does not trace the wallets that hold it or where their money goes."
                val style = TypeScale.bodyLarge
                compose(composition) { Text(text, color = roles.text, style = style) }
                val composerImpl = composition as ComposerImpl
                composerImpl.startReplaceGroup(-246888368)
                val disagreement = asset.disagreement
                // The disagreement line and its spacer appear only when the asset carries a
                // disagreement. The replace group around it keeps the slots that follow in place
                // either way.
                if (disagreement != null) {
                    compose(composition) { Spacer(modifier.height(Spacing.regular)) }
                    val note = "Providers disagree: " + disagreement
                    val noteStyle = TypeScale.body
                    compose(composition) { Text(note, color = accents.caution, style = noteStyle) }
                }
                composerImpl.endReplaceGroup()
                compose(composition) { Spacer(modifier.height(Spacing.section)) }
                val formOpen = thirdCapture as MutableState<Any?>
                // The button label follows the state: true shows the hide label and false the
                // screen label. The state's value must be a Boolean.
                val label = if (formOpen.value as Boolean) "Hide the address form" else "Screen its contract"
                val buttonStyle = ButtonStyle.Outline
                val buttonModifier = modifier.fillMaxWidth(1.0f)
                composerImpl.startReplaceGroup(-246876511)
                val stateChanged = composerImpl.changed(formOpen)
                var onToggle = composerImpl.rememberedValue()
                if (stateChanged || onToggle == empty) {
                    // The toggle handler is keyed on the state object, so the same handler flips
                    // the same state on every pass.
                    onToggle = StateToggleAction(formOpen, 4)
                    composerImpl.updateRememberedValue(onToggle)
                }
                composerImpl.endReplaceGroup()
                UiSupport.voltageButton(label, onToggle as () -> Unit, buttonModifier, buttonStyle, ButtonSize.Regular, false, null, null, null, false, false, composition, 3456, 0, 2032)
                return unit
            }
            5 -> {
                val composition = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                // Case 5 draws a depth card: a header row, a row of two tiles, an optional
                // estimate note, an optional full-width holders tile and, when venues exist, an
                // expandable venue list.
                val centerVertically = Alignment.CenterVertically
                val headerPolicy = composeResult(composition) { rowMeasurePolicy(Arrangement.Start, centerVertically) }
                val composerImpl = composition as ComposerImpl
                val headerHash = composerImpl.compoundKeyHash
                val headerLocals = composerImpl.currentCompositionLocalMap
                val headerModifier = composition.materialize(modifier)
                val factory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composition).set(headerPolicy, setPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composition).set(headerLocals, setLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != headerHash) {
                    composerImpl.updateRememberedValue(headerHash)
                    composerImpl.apply(headerHash, setHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composition).set(headerModifier, setModifier)
                // The label takes weight 1 and fills the leftover width, which pushes the
                // freshness badge to the end of the header row.
                TextComposables.StyledLabel("Depth", LayoutWeightElement(1.0f, true), Color.Unspecified, 0, composition, 6, 12)
                val quote = firstCapture as QuoteState
                FreshnessBadge.Freshness(quote, null, composition, 0, 6)
                composerImpl.endNode()
                val gap = Spacing.regular
                compose(composition) { Spacer(modifier.height(gap)) }
                val rowGap = Spacing.row
                val tilesPolicy = composeResult(composition) { rowMeasurePolicy(Arrangement.spacedBy(rowGap), Alignment.Top) }
                val tilesHash = composerImpl.compoundKeyHash
                val tilesLocals = composerImpl.currentCompositionLocalMap
                val tilesModifier = composition.materialize(modifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composition).set(tilesPolicy, setPolicy)
                Updater<ComposeUiNode>(composition).set(tilesLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != tilesHash) {
                    composerImpl.updateRememberedValue(tilesHash)
                    composerImpl.apply(tilesHash, setHash)
                }
                Updater<ComposeUiNode>(composition).set(tilesModifier, setModifier)
                // The tile labels and the holders count come from the LiquidityRead in
                // secondCapture. The liquidity and flow values are read from the quote's own
                // value, which must also be a LiquidityRead.
                val read = secondCapture as LiquidityRead
                val liquidityEstimated = read.liquidityEstimated
                val liquidityLabel = if (liquidityEstimated) "Estimated liquidity" else "Liquidity"
                // Each tile keeps the quote's freshness but shows one field of the read.
                val liquidityQuote: QuoteState = when (quote) {
                    is Live -> Live((quote.value as LiquidityRead).liquidity, quote.asOf, quote.provider)
                    is Cached -> Cached((quote.value as LiquidityRead).liquidity, quote.asOf, quote.provider)
                    is Unavailable -> {
                        // For an Unavailable quote the reason is kept. The last known value, if
                        // any, is narrowed to its liquidity as a Cached state, and with no last
                        // known value the tile gets Unavailable with a null fallback.
                        val lastKnown = quote.lastKnown
                        val cached = if (lastKnown != null) {
                            Cached((lastKnown.value as LiquidityRead).liquidity, lastKnown.asOf, lastKnown.provider)
                        } else {
                            null
                        }
                        Unavailable(quote.reason, cached)
                    }
                }
                // Both tiles take weight 1, so after the row spacing they split the width evenly.
                val liquidityModifier = LayoutWeightElement(1.0f, true)
                composerImpl.startReplaceGroup(946583454)
                // The formatter and the semantics formatter are remembered with no keys, so the
                // instances from first composition are reused on every later pass.
                var liquidityFormat = composerImpl.rememberedValue()
                if (liquidityFormat == empty) {
                    liquidityFormat = LiquidityFormatterRef.INSTANCE
                    composerImpl.updateRememberedValue(liquidityFormat)
                }
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(946584964)
                var liquiditySemantics = composerImpl.rememberedValue()
                if (liquiditySemantics == empty) {
                    liquiditySemantics = SemanticsFormatter(4)
                    composerImpl.updateRememberedValue(liquiditySemantics)
                }
                composerImpl.endReplaceGroup()
                val instant = thirdCapture as Instant
                AppComponents.MetricTile(
                    liquidityLabel, liquidityQuote, liquidityFormat as (Any?) -> Unit, liquidityModifier, "not order book depth", null,
                    liquiditySemantics as (Any?) -> Unit, false, instant, composition, 1597824, 160,
                )
                val flowEstimated = read.flowEstimated
                val flowLabel = if (flowEstimated) "Estimated net flow, 24h" else "Net flow, 24h"
                // This when, like the other two, has no else branch, so Live, Cached and
                // Unavailable must cover every QuoteState. Adding a subtype needs a new branch in
                // all three.
                val flowQuote: QuoteState = when (quote) {
                    is Live -> Live((quote.value as LiquidityRead).netFlow24h, quote.asOf, quote.provider)
                    is Cached -> Cached((quote.value as LiquidityRead).netFlow24h, quote.asOf, quote.provider)
                    is Unavailable -> {
                        val lastKnown = quote.lastKnown
                        val cached = if (lastKnown != null) {
                            Cached((lastKnown.value as LiquidityRead).netFlow24h, lastKnown.asOf, lastKnown.provider)
                        } else {
                            null
                        }
                        Unavailable(quote.reason, cached)
                    }
                }
                // Only an estimated flow gets a caption; a measured flow passes null.
                val flowCaption = if (flowEstimated) "read off the 24h move" else null
                val flowModifier = LayoutWeightElement(1.0f, true)
                composerImpl.startReplaceGroup(946595896)
                var flowFormat = composerImpl.rememberedValue()
                if (flowFormat == empty) {
                    flowFormat = SemanticsFormatter(5)
                    composerImpl.updateRememberedValue(flowFormat)
                }
                composerImpl.endReplaceGroup()
                AppComponents.MetricTile(flowLabel, flowQuote, flowFormat as (Any?) -> Unit, flowModifier, flowCaption, null, null, false, instant, composition, 384, 224)
                composerImpl.endNode()
                var estimateNote = read.estimateNote
                // The note is shown only when it has text and at least one tile is estimated. With
                // liquidityEstimated true and flowEstimated false it shows. With both false it is
                // hidden even if the read carries a note.
                if (estimateNote == null || !liquidityEstimated && !flowEstimated) {
                    estimateNote = null
                }
                composerImpl.startReplaceGroup(-624227636)
                if (estimateNote != null) {
                    compose(composition) { Spacer(modifier.height(gap)) }
                    NoteText.Note(estimateNote, null, RoomTheme.roles(composition).textMuted, 0, composition, 0, 10)
                }
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(-624222512)
                val holders = read.holders
                if (holders != null) {
                    // The holders count from the read is used for every state, and only the
                    // freshness (asOf and provider) comes from the quote. For example, an
                    // Unavailable quote with a last known value shows the current count as Cached
                    // with that older timestamp.
                    val count = holders.toInt()
                    compose(composition) { Spacer(modifier.height(rowGap)) }
                    val holdersQuote: QuoteState = when (quote) {
                        is Live -> Live(count, quote.asOf, quote.provider)
                        is Cached -> Cached(count, quote.asOf, quote.provider)
                        is Unavailable -> {
                            val lastKnown = quote.lastKnown
                            val cached = if (lastKnown != null) {
                                Cached(count, lastKnown.asOf, lastKnown.provider)
                            } else {
                                null
                            }
                            Unavailable(quote.reason, cached)
                        }
                    }
                    val holdersModifier = modifier.fillMaxWidth(1.0f)
                    composerImpl.startReplaceGroup(946616337)
                    var holdersFormat = composerImpl.rememberedValue()
                    if (holdersFormat == empty) {
                        holdersFormat = SemanticsFormatter(6)
                        composerImpl.updateRememberedValue(holdersFormat)
                    }
                    composerImpl.endReplaceGroup()
                    AppComponents.MetricTile("Holders", holdersQuote, holdersFormat as (Any?) -> Unit, holdersModifier, null, null, null, false, instant, composition, 3462, 240)
                }
                composerImpl.endReplaceGroup()
                // The expandable venue list is built from a remembered composable over the read
                // and is shown only when the read has at least one venue.
                if (!read.venues.isEmpty()) {
                    compose(composition) { Spacer(modifier.height(gap)) }
                    AppComponents.Expandable(null, composeResult(composition) { rememberComposableLambda(1393579780, true, ScreenSlotContent(8, read)) }, composition, 48, 1)
                }
                return unit
            }
            6 -> {
                val composition = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                val query = secondCapture as String
                // A blank query gives the title Not a token. Any other query is quoted in the
                // title, for example No market read for "abc".
                val title = if (query.isBlank()) "Not a token" else "No market read for \"$query\""
                val state = firstCapture as QuoteState?
                val reason = (state as? Unavailable)?.reason ?: "Nothing came back."
                val body = reason + " If you have its contract address, screen that below."
                val composerImpl = composition as ComposerImpl
                composerImpl.startReplaceGroup(502817569)
                // The screening action is created only for a non-blank query. The group keeps the
                // remembered lambda's slot from shifting when the query turns blank.
                val action = if (query.isBlank()) null else composeResult(composerImpl) { rememberComposableLambda(-1090819760, true, ScreenSlotContent(10, thirdCapture as () -> Unit)) }
                composerImpl.endReplaceGroup()
                AppComponents.EmptyState(0, 0, action, MarketRows.itemPadding(modifier), title, body, composerImpl)
                return unit
            }
            7 -> {
                val composition = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                val composerImpl = composition as ComposerImpl
                composerImpl.startReplaceGroup(502856953)
                val asset = thirdCapture as MarketAsset
                // Case 7 builds optional leading and trailing actions for the asset in
                // thirdCapture. A null callback gives a null action, so the row can omit that
                // side.
                val leadingCallback = secondCapture as ((Any?, Any?) -> Unit)?
                val leadingAction: (() -> Unit)?
                if (leadingCallback == null) {
                    leadingAction = null
                } else {
                    composerImpl.startReplaceGroup(1296745640)
                    // Each action is keyed on its callback and the asset instance. The trailing
                    // copy is built the same way and differs only in the final argument, 1 instead
                    // of 0.
                    val changedAny = composerImpl.changed(leadingCallback) or composerImpl.changedInstance(asset)
                    var action = composerImpl.rememberedValue()
                    if (changedAny || action == empty) {
                        action = AssetAction(leadingCallback, asset, 0)
                        composerImpl.updateRememberedValue(action)
                    }
                    leadingAction = action as () -> Unit
                    composerImpl.endReplaceGroup()
                }
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(502859961)
                val trailingCallback = firstCapture as ((Any?, Any?) -> Unit)?
                val trailingAction: (() -> Unit)?
                if (trailingCallback == null) {
                    trailingAction = null
                } else {
                    composerImpl.startReplaceGroup(1296748648)
                    val changedAny = composerImpl.changed(trailingCallback) or composerImpl.changedInstance(asset)
                    var action = composerImpl.rememberedValue()
                    if (changedAny || action == empty) {
                        action = AssetAction(trailingCallback, asset, 1)
                        composerImpl.updateRememberedValue(action)
                    }
                    trailingAction = action as () -> Unit
                    composerImpl.endReplaceGroup()
                }
                composerImpl.endReplaceGroup()
                AssetActions.ChangeRowActions(leadingAction, trailingAction, MarketRows.itemPadding(modifier), composerImpl, 0)
                return unit
            }
            8 -> {
                val composition = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                val sectionModifier = ChartScreens.sectionModifier
                val onRetry = thirdCapture as () -> Unit
                // The chart state comes from secondCapture and the String from firstCapture,
                // followed by the retry callback in thirdCapture.
                ChartScreens.ChartSection(secondCapture as ChartState, firstCapture as String, onRetry, sectionModifier, composition, 3072)
                return unit
            }
            9 -> {
                val composition = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                val sectionModifier = ChartScreens.sectionModifier
                val onSelect = thirdCapture as (Any?) -> Unit
                // The list in secondCapture is passed before the list in firstCapture, then the
                // select callback from thirdCapture.
                ChartScreens.SeriesSection(secondCapture as List<*>, firstCapture as List<*>, onSelect, sectionModifier, composition, 3072)
                return unit
            }
            // Cases 10 to 25 each forward p1, p2 and p3 unchanged to one method. Because caseIndex
            // is fixed at construction, renumbering a case changes which body existing instances
            // run.
            10 -> return voltageCardWithContent(p1, p2, p3)
            11 -> return filterChips(p1, p2, p3)
            12 -> return dayHeader(p1, p2, p3)
            13 -> return searchAndPulseWidget(p1, p2, p3)
            14 -> return biggestMoves(p1, p2, p3)
            15 -> return roomOpeningState(p1, p2, p3)
            16 -> return tagChips(p1, p2, p3)
            17 -> return marketSummary(p1, p2, p3)
            18 -> return dropdownItems(p1, p2, p3)
            19 -> return labeledDropdownItems(p1, p2, p3)
            20 -> return activityList(p1, p2, p3)
            21 -> return positionNoLongerOpenDialog(p1, p2, p3)
            22 -> return marketPanel(p1, p2, p3)
            23 -> return marketDetailPanel(p1, p2, p3)
            24 -> return deviceSessions(p1, p2, p3)
            25 -> return marketReadDialog(p1, p2, p3)
            else -> {
                // The else body draws a mark-price card: the symbol's price label and formatted
                // price, then a tappable row with a freshness badge. When the explain state is
                // expanded, a divider and a glossary of terms follow.
                val composition = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return unit
                    }
                }
                val card = secondCapture as MarkCard
                val asset = card.asset
                TextComposables.StyledLabel(asset.symbol + " price", null, Color.Unspecified, 0, composition, 0, 14)
                // maxLines = 1 keeps the formatted price on a single line.
                val price = UsdFormat.format(asset.price)
                val priceStyle = TypeScale.price
                compose(composition) { Text(price, color = RoomTheme.roles(composition).text, maxLines = 1, style = priceStyle) }
                // The minimum height of 48dp keeps the tappable row at least that tall, even when
                // its content is shorter.
                val rowModifier = modifier.fillMaxWidth(1.0f).heightIn(min = 48.dp)
                val composerImpl = composition as ComposerImpl
                composerImpl.startReplaceGroup(358915832)
                val remembered = composerImpl.rememberedValue()
                // The interaction source is remembered once, so press state survives
                // recomposition. A null indication is passed to clickable alongside it.
                val interactionSource = (if (remembered == empty) MutableInteractionSource().also { composerImpl.updateRememberedValue(it) } else remembered) as MutableInteractionSource
                composerImpl.endReplaceGroup()
                // The onClickLabel and Role.Button are attached for accessibility services, and
                // the tap runs the callback in firstCapture.
                val clickableRow = rowModifier.clickable(
                    interactionSource, null, onClickLabel = "Explain this mark",
                    role = Role.Button, onClick = firstCapture as () -> Unit,
                )
                val centerVertically = Alignment.CenterVertically
                val start = Arrangement.Start
                val gap = Spacing.regular
                val rowPolicy = composeResult(composerImpl) { rowMeasurePolicy(Arrangement.spacedBy(gap), centerVertically) }
                val rowHash = composerImpl.compoundKeyHash
                val rowLocals = composerImpl.currentCompositionLocalMap
                val rowMaterialized = composerImpl.materialize(clickableRow)
                val factory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composerImpl).set(rowLocals, setLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
                    composerImpl.updateRememberedValue(rowHash)
                    composerImpl.apply(rowHash, setHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composerImpl).set(rowMaterialized, setModifier)
                // LayoutWeightElement is built directly, so the positive-weight rule is checked
                // here by hand; a weight of 1.0f passes.
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                val element = LayoutWeightElement(1.0f, false)
                FreshnessBadge.Freshness(card.quote, element, composerImpl, 0, 4)
                composerImpl.startReplaceGroup(-1310183316)
                val explain = thirdCapture as MarkExplainState
                // The Tap the mark hint shows only while the explanation is collapsed. It sits
                // inside the row and is replaced by the glossary below once expanded.
                if (!explain.expanded) {
                    val hintStyle = TypeScale.caption
                    compose(composerImpl) { Text("Tap the mark", color = SignalTheme.colors(composerImpl).hint, maxLines = 1, style = hintStyle) }
                }
                composerImpl.endReplaceGroup()
                composerImpl.endNode()
                if (explain.expanded) {
                    AppComponents.Divider(null, composerImpl, 0)
                    val padded = modifier.padding(top = gap)
                    composerImpl.startReplaceGroup(358942903)
                    var semanticsBlock = composerImpl.rememberedValue()
                    if (semanticsBlock == empty) {
                        // The semantics block is remembered with no keys and attached to the
                        // glossary column.
                        semanticsBlock = SemanticsBlock(13)
                        composerImpl.updateRememberedValue(semanticsBlock)
                    }
                    composerImpl.endReplaceGroup()
                    val glossaryModifier = padded.semantics(false, semanticsBlock as (Any?) -> Unit)
                    val columnPolicy = composeResult(composerImpl) { columnMeasurePolicy(Arrangement.spacedBy(Spacing.compact), Alignment.Start) }
                    val columnHash = composerImpl.compoundKeyHash
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    val columnMaterialized = composerImpl.materialize(glossaryModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setPolicy)
                    Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
                        composerImpl.updateRememberedValue(columnHash)
                        composerImpl.apply(columnHash, setHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(columnMaterialized, setModifier)
                    composerImpl.startReplaceGroup(-1310166944)
                    // One row per (word, meaning) pair from MarkGlossary.terms, each its own row
                    // node aligned to the top.
                    for (term in MarkGlossary.terms as List<*>) {
                        val pair = term as Pair<*, *>
                        val word = pair.first as String
                        val meaning = pair.second as String
                        val termStart = Arrangement.Start
                        val termPolicy = composeResult(composerImpl) { rowMeasurePolicy(Arrangement.spacedBy(Spacing.regular), Alignment.Top) }
                        val termHash = composerImpl.compoundKeyHash
                        val termLocals = composerImpl.currentCompositionLocalMap
                        val termMaterialized = composerImpl.materialize(modifier)
                        val termFactory = ComposeUiNode.Constructor
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(termFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composerImpl).set(termPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composerImpl).set(termLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        val setTermHash = ComposeUiNode.SetCompositeKeyHash
                        if (composerImpl.inserting || composerImpl.rememberedValue() != termHash) {
                            composerImpl.updateRememberedValue(termHash)
                            composerImpl.apply(termHash, setTermHash)
                        }
                        Updater<ComposeUiNode>(composerImpl).set(termMaterialized, ComposeUiNode.SetModifier)
                        val wordStyle = TypeScale.labelMono
                        val wordColor = RoomTheme.roles(composerImpl).text
                        // The minimum width of 72dp lines up the meanings in one column as long as
                        // every word fits in 72dp; a longer word widens only its own row.
                        compose(composerImpl) { Text(word, modifier = modifier.widthIn(min = 72.dp), color = wordColor, style = wordStyle) }
                        val meaningStyle = TypeScale.body
                        compose(composerImpl) { Text(meaning, color = RoomTheme.roles(composerImpl).textMuted, style = meaningStyle) }
                        composerImpl.endNode()
                    }
                    composerImpl.endReplaceGroup()
                    // Closes the glossary column. This endNode pairs with the column opened under
                    // the expanded check, separate from the row closed before it.
                    composerImpl.endNode()
                }
                return unit
            }
        }
    }
}
