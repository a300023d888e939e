@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.main

import G5.*
import H0.*
import U0.*
import v0.*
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowMeasurePolicy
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
import app.uikit.UiSupport

/**
 * Composable content bodies that share one class; [caseIndex] picks the body that [invoke] runs.
 * Each body skips its work when the composer reports that nothing changed.
 */
class PrismContentLambda : V5.f_2 {
    /**
     * Chosen at construction and never changed. Values 0 to 9 run bodies written inline in invoke,
     * 10 to 25 hand off to the private methods, and any other value, negative ones included, runs
     * the mark-card body.
     */
    @JvmField val caseIndex: Int
    /**
     * The captures are untyped. Each body casts them to the types it expects, so a value in the
     * wrong slot fails with a ClassCastException only when that body first composes.
     */
    @JvmField val firstCapture: Any?
    @JvmField val secondCapture: Any?
    @JvmField val thirdCapture: Any?

    constructor(roles: VoltageRoles, secondCapture: Any?, thirdCapture: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.firstCapture = roles
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
    }

    /**
     * The second capture comes before the first here, unlike the other constructor. Callers must
     * keep this order, or every cast in the chosen body reads the wrong value.
     */
    constructor(secondCapture: Any?, firstCapture: Any?, thirdCapture: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.secondCapture = secondCapture
        this.firstCapture = firstCapture
        this.thirdCapture = thirdCapture
    }

    /**
     * An outer column at regular spacing holds an inner column at hairline spacing, with
     * firstCapture as the title and thirdCapture as the subtitle. The secondCapture slot follows,
     * invoked with the column scope. Both strings must be non-null because the casts are not
     * nullable.
     */
    private fun voltageCardWithContent(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as v0.l_2
        val changedFlags = (changed as Number).toInt()
        // 0x11 is 17, so this test passes only when bit 0x10 is set and bit 0x01 is clear. For
        // example, 16 may skip, while 0, 1 and 17 always run the body.
        if ((changedFlags and 0x11) == 16 && (composition as v0.o_2).y()) {
            (composition as v0.o_2).O()
        } else {
            val start = c0.j_2.a
            val outerArrangement = c0.j_2.g(Spacing.regular)
            val modifier = H0.o_2.a
            val alignStart = H0.d_2.W
            val outerPolicy = c0.v_2.a(outerArrangement, alignStart, composition, 0)
            val composerImpl = composition as v0.o_2
            val outerHash = composerImpl.P
            val outerLocals = composerImpl.n()
            val outerModifier = D3.f_2.U(modifier, composition)
            val factory = g1.k_2.b
            composerImpl.Z()
            if (composerImpl.O) {
                composerImpl.m(factory)
            } else {
                composerImpl.j0()
            }
            val setPolicy = g1.k_2.f
            v0.v_2.x(setPolicy, outerPolicy, composition)
            val setLocals = g1.k_2.e
            v0.v_2.x(setLocals, outerLocals, composition)
            val setHash = g1.k_2.g
            if (composerImpl.O || composerImpl.I() != outerHash) {
                B.e_2.x(outerHash, composerImpl, outerHash, setHash)
            }
            val setModifier = g1.k_2.d
            v0.v_2.x(setModifier, outerModifier, composition)
            val columnScope = ColumnScopeInstance
            val innerPolicy = c0.v_2.a(c0.j_2.g(Spacing.hairline), alignStart, composition, 0)
            val innerHash = composerImpl.P
            val innerLocals = composerImpl.n()
            val innerModifier = D3.f_2.U(modifier, composition)
            composerImpl.Z()
            if (composerImpl.O) {
                composerImpl.m(factory)
            } else {
                composerImpl.j0()
            }
            v0.v_2.x(setPolicy, innerPolicy, composition)
            v0.v_2.x(setLocals, innerLocals, composition)
            if (composerImpl.O || composerImpl.I() != innerHash) {
                B.e_2.x(innerHash, composerImpl, innerHash, setHash)
            }
            v0.v_2.x(setModifier, innerModifier, composition)
            val titleStyle = r1.N_2.a(TypeScale.title, 0L, TypeScale.titleSize, null, null, 0L, null, v3.s_2.K(22), null, null, 16646141)
            val titleColor = RoomTheme.roles(composition).text
            r0.a0_2.b(firstCapture as String, null, titleColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composition, 0, 0, 65530)
            val subtitleStyle = TypeScale.body
            val subtitleColor = RoomTheme.roles(composition).textMuted
            r0.a0_2.b(thirdCapture as String, null, subtitleColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composition, 0, 0, 65530)
            composerImpl.q(true)
            (secondCapture as D0.g_2).invoke(columnScope, composition, 6)
            composerImpl.q(true)
        }
        return G5.D_2.a
    }

    /**
     * One chip per option. A chip is selected when its option equals firstCapture, so a null
     * firstCapture selects none and duplicate strings in the list are all selected together.
     */
    private fun filterChips(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as v0.l_2
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as v0.o_2).y()) {
            (composition as v0.o_2).O()
        } else {
            for (option in secondCapture as List<String>) {
                val selected = (firstCapture as String?) == option
                val composerImpl = composition as v0.o_2
                composerImpl.V(1933541200)
                val onSelect = thirdCapture as V5.c_2
                val changedAny = composerImpl.h(onSelect) or composerImpl.h(option)
                var onClick = composerImpl.I()
                // The click handler is rebuilt only when onSelect or this option reports a change.
                // Otherwise the remembered instance is reused, so the chip keeps receiving the
                // same lambda across passes.
                if (changedAny || onClick == v0.k_2.a) {
                    onClick = SelectOption(2, onSelect, option)
                    composerImpl.g0(onClick)
                }
                composerImpl.q(false)
                AppComponents.FilterChip(option, selected, onClick as V5.a_2, null, false, composerImpl, 0, 56)
            }
        }
        return G5.D_2.a
    }

    /**
     * The header label depends only on how the date relates to the firstCapture "today". The count
     * line comes from the size of the thirdCapture list.
     */
    private fun dayHeader(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as v0.l_2
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as v0.o_2).y()) {
            (composition as v0.o_2).O()
        } else {
            val edge = TitledSection.edgeModifier(H0.o_2.a, ListEdge.First, composition, 54)
            val columnPolicy = c0.v_2.a(c0.j_2.c, H0.d_2.W, composition, 0)
            val composerImpl = composition as v0.o_2
            val hash = composerImpl.P
            val locals = composerImpl.n()
            val materialized = D3.f_2.U(edge, composition)
            val factory = g1.k_2.b
            composerImpl.Z()
            if (composerImpl.O) {
                composerImpl.m(factory)
            } else {
                composerImpl.j0()
            }
            v0.v_2.x(g1.k_2.f, columnPolicy, composition)
            v0.v_2.x(g1.k_2.e, locals, composition)
            val setHash = g1.k_2.g
            if (composerImpl.O || composerImpl.I() != hash) {
                B.e_2.x(hash, composerImpl, hash, setHash)
            }
            v0.v_2.x(g1.k_2.d, materialized, composition)
            val date = secondCapture as LocalDate
            val today = firstCapture as LocalDate
            // A date equal to today gives "Today" and one day earlier gives "Yesterday". Every
            // other date, future ones included, gives the weekday and day of month, so a Monday on
            // the 3rd reads "Monday 3".
            val label: String = if (date == today) {
                "Today"
            } else if (date == today.minusDays(1L)) {
                "Yesterday"
            } else {
                // DayOfWeek names are upper-case constants such as MONDAY. Lower-casing and then
                // upper-casing the first letter gives "Monday". Locale.ROOT keeps the result the
                // same on every device locale, including Turkish, where the default rules for "i"
                // differ.
                val dayName = date.dayOfWeek.name.lowercase(Locale.ROOT)
                val capitalized = if (dayName.isNotEmpty()) {
                    dayName.substring(0, 1).uppercase(Locale.ROOT) + dayName.substring(1)
                } else {
                    dayName
                }
                capitalized + " " + date.dayOfMonth
            }
            // Only a size of exactly 1 uses the singular: 1 gives "1 event", while 0 gives "0
            // events" and 3 gives "3 events".
            val events = thirdCapture as List<*>
            TitledSection.titledSection(
                label,
                if (events.size == 1) "1 event" else "${events.size} events",
                null,
                composition,
                0,
                4,
            )
            composerImpl.q(true)
        }
        return G5.D_2.a
    }

    /**
     * The widget button appears only when the pin state equals PinOffer.Offer; a null or any other
     * value hides it. The search button appears only when firstCapture is non-null, so both,
     * either or neither may show.
     */
    private fun searchAndPulseWidget(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as v0.l_2
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as v0.o_2).y()) {
            (composition as v0.o_2).O()
        } else {
            val composerImpl = composition as v0.o_2
            composerImpl.V(-101657271)
            // The comparison is nullable, so a state holding null simply hides the button rather
            // than throwing.
            if ((thirdCapture as v0.Y_2).value as PinOffer? == PinOffer.Offer) {
                var icon = n5.g7.a
                // The icon path is built only while the stored value is still null. The result is
                // written back below, so every later pass, on any instance, reuses the same
                // vector.
                if (icon == null) {
                    val builder = U0.e_2("Outlined.Widgets", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = U0.H_2.a
                    val fill = O0.M_2(O0.r_2.b)
                    val path = U0.g_2(0)
                    path.o(16.66f, 4.52f)
                    path.n(2.83f, 2.83f)
                    path.n(-2.83f, 2.83f)
                    path.n(-2.83f, -2.83f)
                    path.n(2.83f, -2.83f)
                    path.o(9.0f, 5.0f)
                    path.v(4.0f)
                    path.m(5.0f, 9.0f)
                    path.m(5.0f, 5.0f)
                    path.l(4.0f)
                    path.p(10.0f, 10.0f)
                    path.v(4.0f)
                    path.l(-4.0f)
                    path.v(-4.0f)
                    path.l(4.0f)
                    path.o(9.0f, 15.0f)
                    path.v(4.0f)
                    path.m(5.0f, 19.0f)
                    path.v(-4.0f)
                    path.l(4.0f)
                    path.p(7.66f, -13.31f)
                    path.m(11.0f, 7.34f)
                    path.m(16.66f, 13.0f)
                    path.n(5.66f, -5.66f)
                    path.n(-5.66f, -5.65f)
                    path.g()
                    path.o(11.0f, 3.0f)
                    path.m(3.0f, 3.0f)
                    path.v(8.0f)
                    path.l(8.0f)
                    path.m(11.0f, 3.0f)
                    path.g()
                    path.o(21.0f, 13.0f)
                    path.l(-8.0f)
                    path.v(8.0f)
                    path.l(8.0f)
                    path.v(-8.0f)
                    path.g()
                    path.o(11.0f, 13.0f)
                    path.m(3.0f, 13.0f)
                    path.v(8.0f)
                    path.l(8.0f)
                    path.v(-8.0f)
                    path.g()
                    U0.e_2.a(builder, path.a, fill)
                    icon = builder.b()
                    n5.g7.a = icon
                }
                composerImpl.V(-101653012)
                val context = secondCapture as Context
                // The add handler is rebuilt only when the Context reports a change. Otherwise the
                // remembered one is reused.
                val contextChanged = composerImpl.j(context)
                var onAdd = composerImpl.I()
                if (contextChanged || onAdd == v0.k_2.a) {
                    onAdd = ContextAction(context, 1)
                    composerImpl.g0(onAdd)
                }
                composerImpl.q(false)
                v3.s_2.c(icon, "Add the Pulse widget to your home screen", onAdd as V5.a_2, null, false, 0L, composerImpl, 48, 56)
            }
            composerImpl.q(false)
            val onSearch = firstCapture as V5.a_2?
            if (onSearch != null) {
                v3.s_2.c(c0.z0_2.l(), "Search the board", onSearch, null, false, 0L, composerImpl, 48, 56)
            }
        }
        return G5.D_2.a
    }

    /**
     * The list takes the mover entries from the snapshot with the limit 5 and fixed heading texts.
     * firstCapture must be a non-null QuoteState.
     */
    private fun biggestMoves(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as v0.l_2
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as v0.o_2).y()) {
            (composition as v0.o_2).O()
        } else {
            val movers = H5.q_2.b1((secondCapture as PrismSnapshot).movers, 5)
            val composerImpl = composition as v0.o_2
            composerImpl.V(-338981108)
            val onOpen = thirdCapture as V5.e_2
            val openChanged = composerImpl.h(onOpen)
            var onSelect = composerImpl.I()
            // The select handler is tied to onOpen alone; a new onOpen rebuilds it, any other
            // change keeps the remembered one.
            if (openChanged || onSelect == v0.k_2.a) {
                onSelect = OpenSymbolAction(onOpen, 0)
                composerImpl.g0(onSelect)
            }
            composerImpl.q(false)
            val trailing = HomeSlots.moverTrailing
            MoverSections.MoverList("Biggest moves", "Last 24 hours", movers, firstCapture as QuoteState, onSelect as V5.c_2, trailing, composerImpl, 196662)
        }
        return G5.D_2.a
    }

    /**
     * A null state and any state that RoomScreensKt.isOpeningState accepts both show the loading
     * view. Only a non-null state that is not an opening state shows the error with a retry
     * button.
     */
    private fun roomOpeningState(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as v0.l_2
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as v0.o_2).y()) {
            (composition as v0.o_2).O()
        } else {
            val state = secondCapture as QuoteState?
            if (state != null && !RoomScreensKt.isOpeningState(state)) {
                val composerImpl = composition as v0.o_2
                composerImpl.V(-2091007986)
                // Only Unavailable carries a reason. Any other failing state falls back to the
                // generic sentence.
                val message = (state as? Unavailable)?.reason ?: "The room could not be read."
                composerImpl.V(-1591464792)
                val viewModel = firstCapture as RoomViewModel
                val viewModelChanged = composerImpl.j(viewModel)
                val roomId = thirdCapture as String
                val changedAny = viewModelChanged or composerImpl.h(roomId)
                var onRetry = composerImpl.I()
                // Retry is rebuilt when either the view model or the room id changes, so it always
                // retries the room currently shown.
                if (changedAny || onRetry == v0.k_2.a) {
                    onRetry = DispatchLambda(18, viewModel, roomId)
                    composerImpl.g0(onRetry)
                }
                composerImpl.q(false)
                AppComponents.ErrorMessage("This room did not open", message, null, onRetry as V5.a_2, null, composerImpl, 6, 20)
                composerImpl.q(false)
            } else {
                val composerImpl = composition as v0.o_2
                composerImpl.V(-2091236549)
                SkeletonComponents.LoadingState(null, "Opening the room", RoomSlots.loading, composerImpl, 432, 1)
                composerImpl.q(false)
            }
        }
        return G5.D_2.a
    }

    /**
     * One row per entry, each with a swatch and the text "label count", for example "alpha 3". The
     * index counts rows, so colour and style follow list position, not content.
     */
    private fun tagChips(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as v0.l_2
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as v0.o_2).y()) {
            (composition as v0.o_2).O()
        } else {
            var index = 0
            for (entry in secondCapture as List<*>) {
                val pair = entry as G5.l_2
                val label = pair.K as String
                val count = (pair.L as Number).toInt()
                val start = c0.j_2.a
                val rowArrangement = c0.j_2.g(Spacing.tight)
                val centerVertically = H0.d_2.U
                val modifier = H0.o_2.a
                val rowPolicy = c0.k0_2.a(rowArrangement, centerVertically, composition, 48)
                val composerImpl = composition as v0.o_2
                val hash = composerImpl.P
                val locals = composerImpl.n()
                val materialized = D3.f_2.U(modifier, composition)
                val factory = g1.k_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.j0()
                }
                v0.v_2.x(g1.k_2.f, rowPolicy, composition)
                v0.v_2.x(g1.k_2.e, locals, composition)
                val setHash = g1.k_2.g
                if (composerImpl.O || composerImpl.I() != hash) {
                    B.e_2.x(hash, composerImpl, hash, setHash)
                }
                v0.v_2.x(g1.k_2.d, materialized, composition)
                val shape = i0.g_2.a(CornerRadii.chip)
                val swatch = v3.s_2.y(androidx.compose.foundation.layout.e_2.g(modifier, RoomScreensKt.swatchSize), shape)
                // With a palette of 4, rows 0 to 3 are filled, 4 to 7 are outlined and 8 to 11 are
                // filled again. The palette must be non-empty whenever there are entries, because
                // the index is divided by its size.
                val palette = thirdCapture as List<*>
                // Every other pass through the palette draws the swatch as an outline instead of a fill.
                c0.o_2.a(
                    swatch.e(
                        if (index / palette.size % 2 == 1) D3.f_2.j(1.5f, RoomScreensKt.swatchColor(index, palette), modifier, shape)
                        else androidx.compose.foundation.a_2.a(modifier, RoomScreensKt.swatchColor(index, palette), O0.n_2.a),
                    ),
                    composition,
                    0,
                )
                val text = "$label $count"
                val style = TypeScale.label
                r0.a0_2.b(text, null, (firstCapture as VoltageRoles).textMuted, 0L, 0L, null, 0L, 0, false, 0, 0, null, style, composition, 0, 0, 65530)
                composerImpl.q(true)
                // The index advances only after the row is emitted, so the first entry is always
                // index 0 and always filled.
                index++
            }
        }
        return G5.D_2.a
    }

    /**
     * The summary shows the room count from the board and the current filter string. The setter is
     * rebuilt only when the state holder itself changes, not when its value changes.
     */
    private fun marketSummary(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as v0.l_2
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as v0.o_2).y()) {
            (composition as v0.o_2).O()
        } else {
            val size = (secondCapture as RoomBoard).rooms.size
            val sortOptions = RoomScreenKt.sortOptions
            val filterState = thirdCapture as v0.Y_2
            // The cast is not nullable, so the filter state must always hold a String, never null.
            val value = filterState.value as String
            val composerImpl = composition as v0.o_2
            composerImpl.V(776245529)
            val stateChanged = composerImpl.h(filterState)
            var onChange = composerImpl.I()
            if (stateChanged || onChange == v0.k_2.a) {
                onChange = ValueSetter(filterState, 20)
                composerImpl.g0(onChange)
            }
            composerImpl.q(false)
            RoomScreenKt.showRoomsSummaryFilters(size, firstCapture as Map<*, *>, value, onChange as V5.c_2, composerImpl, 0)
        }
        return G5.D_2.a
    }

    /**
     * One dropdown item per BoardFilter. The item text comes from a slot built for that filter,
     * and tapping it selects that filter.
     */
    private fun dropdownItems(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as v0.l_2
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as v0.o_2).y()) {
            (composition as v0.o_2).O()
        } else {
            for (item in secondCapture as Iterable<*>) {
                val filter = item as BoardFilter
                val text = D0.h_2.e(993608060, ScreenSlotContent(15, filter), composition)
                val composerImpl = composition as v0.o_2
                composerImpl.V(-367872963)
                val onSelect = firstCapture as V5.c_2
                // The handler is rebuilt when onSelect or this filter changes, so each item keeps
                // a handler bound to its own filter.
                val changedAny = composerImpl.h(onSelect) or composerImpl.h(filter)
                var onClick = composerImpl.I()
                if (changedAny || onClick == v0.k_2.a) {
                    onClick = SelectAction(onSelect, filter, thirdCapture as v0.Y_2, 9)
                    composerImpl.g0(onClick)
                }
                composerImpl.q(false)
                r0.c_2.b(text, onClick as V5.a_2, null, false, null, null, composerImpl, 6)
            }
        }
        return G5.D_2.a
    }

    /**
     * Each entry supplies a key and a label. The label is shown and the key is what gets selected,
     * so two entries with the same key select the same thing.
     */
    private fun labeledDropdownItems(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as v0.l_2
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as v0.o_2).y()) {
            (composition as v0.o_2).O()
        } else {
            for (entry in secondCapture as List<*>) {
                val pair = entry as G5.l_2
                val key = pair.K as String
                val label = pair.L as String
                val text = D0.h_2.e(-332392767, ScreenSlotContent(16, label), composition)
                val composerImpl = composition as v0.o_2
                composerImpl.V(-1134815865)
                val onSelect = firstCapture as V5.c_2
                val changedAny = composerImpl.h(onSelect) or composerImpl.h(key)
                var onClick = composerImpl.I()
                if (changedAny || onClick == v0.k_2.a) {
                    onClick = SelectAction(onSelect, key, thirdCapture as v0.Y_2, 10)
                    composerImpl.g0(onClick)
                }
                composerImpl.q(false)
                r0.c_2.b(text, onClick as V5.a_2, null, false, null, null, composerImpl, 6)
            }
        }
        return G5.D_2.a
    }

    /**
     * The thirdCapture state must hold a non-null Tape, and firstCapture is the reference instant
     * passed to the row.
     */
    private fun activityList(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as v0.l_2
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as v0.o_2).y()) {
            (composition as v0.o_2).O()
        } else {
            val value = (thirdCapture as v0.Y_2).value as Tape
            val instant = firstCapture as Instant
            WatchContent.ChangeRow(value, secondCapture as List<*>, instant, composition, 0)
        }
        return G5.D_2.a
    }

    /**
     * The leading slot runs only when secondCapture is non-null. The heading, message and back
     * button always follow.
     */
    private fun positionNoLongerOpenDialog(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as v0.l_2
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as v0.o_2).y()) {
            (composition as v0.o_2).O()
        } else {
            val composerImpl = composition as v0.o_2
            composerImpl.V(-1487405340)
            val leading = secondCapture as D0.g_2?
            if (leading != null) {
                leading.invoke(composerImpl, 0)
            }
            composerImpl.q(false)
            ConfirmationDialogs.DialogText("This position is no longer open", composerImpl, 6)
            val message = "The " + (firstCapture as String?) +
                " position you asked about is no longer on the desk. This question sends nothing."
            val style = TypeScale.body
            r0.a0_2.b(message, null, RoomTheme.roles(composerImpl).textMuted, 0L, 0L, null, 0L, 0, false, 0, 0, null, style, composerImpl, 0, 0, 65530)
            val buttonStyle = ButtonStyle.Outline
            val buttonModifier = androidx.compose.foundation.layout.d_2.j(
                androidx.compose.foundation.layout.e_2.b(H0.o_2.a, 1.0f), 0.0f, Spacing.tight, 0.0f, 0.0f, 13,
            )
            v3.s_2.j("Back to the desk", thirdCapture as V5.a_2, buttonModifier, buttonStyle, null, false, null, null, null, false, false, composerImpl, 3078, 0, 2032)
        }
        return G5.D_2.a
    }

    /**
     * The second capture is passed before the first, so the two callbacks reach
     * showNoOpenPositions in that order. Swapping them swaps the two actions.
     */
    private fun marketPanel(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as v0.l_2
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as v0.o_2).y()) {
            (composition as v0.o_2).O()
        } else {
            val cardSpacing = FuturesDeskScreen.cardSpacing
            FuturesDeskScreen.showNoOpenPositions(
                (thirdCapture as v0.Y_2).value as QuoteState,
                secondCapture as V5.a_2,
                firstCapture as V5.a_2,
                composition,
                0,
            )
        }
        return G5.D_2.a
    }

    /**
     * pending is true only while the action state is Pending. A null state counts as not pending.
     */
    private fun marketDetailPanel(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as v0.l_2
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as v0.o_2).y()) {
            (composition as v0.o_2).O()
        } else {
            val cardSpacing = FuturesDeskScreen.cardSpacing
            val pending = (firstCapture as v0.Y_2).value as ActionState? is Pending
            val composerImpl = composition as v0.o_2
            composerImpl.V(814080856)
            var onChange = composerImpl.I()
            if (onChange == v0.k_2.a) {
                onChange = ValueSetter(thirdCapture as v0.Y_2, 21)
                composerImpl.g0(onChange)
            }
            composerImpl.q(false)
            FuturesDeskScreen.showAccountMode(secondCapture as DeskAccount, pending, onChange as V5.c_2, composerImpl, 384)
        }
        return G5.D_2.a
    }

    /**
     * An optional error box comes first, then a note when the current device is untracked, then
     * one row per session.
     */
    private fun deviceSessions(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as v0.l_2
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as v0.o_2).y()) {
            (composition as v0.o_2).O()
        } else {
            val devices = secondCapture as DevicesState
            val error = devices.error
            val composerImpl = composition as v0.o_2
            composerImpl.V(1181890786)
            val modifier = H0.o_2.a
            // The error box is emitted only when an error is present. The sessions below are still
            // listed, so an error and a list can show together.
            if (error != null) {
                val boxModifier = androidx.compose.foundation.layout.d_2.f(modifier, Spacing.inset)
                val boxPolicy = c0.o_2.d(H0.d_2.K, false)
                val hash = composerImpl.P
                val locals = composerImpl.n()
                val materialized = D3.f_2.U(boxModifier, composerImpl)
                val factory = g1.k_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.j0()
                }
                v0.v_2.x(g1.k_2.f, boxPolicy, composerImpl)
                v0.v_2.x(g1.k_2.e, locals, composerImpl)
                val setHash = g1.k_2.g
                if (composerImpl.O || composerImpl.I() != hash) {
                    B.e_2.x(hash, composerImpl, hash, setHash)
                }
                v0.v_2.x(g1.k_2.d, materialized, composerImpl)
                AppComponents.ErrorMessage("Devices could not be listed", error, null, null, null, composerImpl, 6, 28)
                composerImpl.q(true)
            }
            composerImpl.q(false)
            composerImpl.V(1181896948)
            val currentTracked = devices.currentTracked
            // The note is shown only when the current device is not tracked, which also changes
            // whether the first row gets a divider.
            if (!currentTracked) {
                val style = TypeScale.body
                val color = RoomTheme.roles(composerImpl).textMuted
                r0.a0_2.b(
                    "This device signed in before per-device sign-out existed, so it is not in the list below. It will appear the next time you sign in.",
                    androidx.compose.foundation.layout.d_2.g(modifier, Spacing.inset, Spacing.regular), color, 0L, 0L, null, 0L, 0, false, 0,
                    0, null, style, composerImpl, 6, 0, 65528,
                )
            }
            composerImpl.q(false)
            var index = 0
            for (session in devices.sessions) {
                val device = session as DeviceSession
                composerImpl.V(1181912287)
                // A divider separates a row from whatever sits above it. The first row gets one
                // only if the error box or the untracked note was shown above it; later rows
                // always do. With no error and a tracked device, three sessions get two dividers.
                if (index > 0 || !currentTracked || devices.error != null) {
                    AppComponents.Divider(null, composerImpl, 0)
                }
                composerImpl.q(false)
                composerImpl.V(166416837)
                val onRemove = thirdCapture as V5.c_2
                // The remove handler is rebuilt when onRemove or this session changes, so each row
                // removes its own session.
                val changedAny = composerImpl.h(onRemove) or composerImpl.j(device)
                var onClick = composerImpl.I()
                if (changedAny || onClick == v0.k_2.a) {
                    onClick = DispatchLambda(29, onRemove, device)
                    composerImpl.g0(onClick)
                }
                composerImpl.q(false)
                SettingsScreensKt.FeelRow(device, firstCapture as Instant, onClick as V5.a_2, composerImpl, 0)
                index++
            }
        }
        return G5.D_2.a
    }

    /**
     * The dialog shows the basis label, the title, liquidity, flow and footnote text, then the
     * sample text from thirdCapture in a bounded box, then Close. firstCapture must be the close
     * callback.
     */
    private fun marketReadDialog(scope: Any?, composer: Any?, changed: Any?): Any {
        val composition = composer as v0.l_2
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && (composition as v0.o_2).y()) {
            (composition as v0.o_2).O()
        } else {
            val read = secondCapture as ScreenMatch
            TextComposables.StyledLabel(read.estimateBasis, null, Color.Unspecified, 0, composition, 0, 14)
            ConfirmationDialogs.DialogText(read.title, composition, 0)
            val bodyStyle = TypeScale.body
            val liquidityColor = RoomTheme.roles(composition).text
            r0.a0_2.b(read.liquidityText, null, liquidityColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composition, 0, 0, 65530)
            val flowColor = RoomTheme.roles(composition).textMuted
            r0.a0_2.b(read.flow, null, flowColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composition, 0, 0, 65530)
            val monoStyle = TypeScale.mono
            val hintColor = SignalTheme.colors(composition).hint
            r0.a0_2.b(read.footnote, null, hintColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, monoStyle, composition, 0, 0, 65530)
            val shape = i0.g_2.a(CornerRadii.card)
            val modifier = H0.o_2.a
            // The box fills the width, is capped at SettingsScreensKt.noteMaxHeight with a
            // raised-surface background, and is padded by regular spacing.
            compose(composition) {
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
            val buttonModifier = androidx.compose.foundation.layout.e_2.b(modifier, 1.0f)
            v3.s_2.j("Close", firstCapture as V5.a_2, buttonModifier, buttonStyle, null, false, null, null, null, false, false, composition, 3462, 0, 2032)
        }
        return G5.D_2.a
    }

    /**
     * p1 is the slot scope, p2 the composer and p3 the changed flags, in that order, for every
     * case. Every path returns the same unit value.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = H0.o_2.a
        val empty = v0.k_2.a
        val unit = G5.D_2.a
        when (caseIndex) {
            // The notification prompt shows a header row with icon and label, the rationale
            // message, and the allow and "Not now" buttons.
            0 -> {
                val composition = p2 as v0.l_2
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as v0.o_2
                    if (composerImpl.y()) {
                        composerImpl.O()
                        return unit
                    }
                }
                val centerVertically = H0.d_2.U
                val start = c0.j_2.a
                val headerArrangement = c0.j_2.g(Spacing.compact)
                val headerPolicy = c0.k0_2.a(headerArrangement, centerVertically, composition, 48)
                val composerImpl = composition as v0.o_2
                val hash = composerImpl.P
                val locals = composerImpl.n()
                val materialized = D3.f_2.U(modifier, composition)
                val factory = g1.k_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.j0()
                }
                v0.v_2.x(g1.k_2.f, headerPolicy, composition)
                v0.v_2.x(g1.k_2.e, locals, composition)
                val setHash = g1.k_2.g
                if (composerImpl.O || composerImpl.I() != hash) {
                    B.e_2.x(hash, composerImpl, hash, setHash)
                }
                v0.v_2.x(g1.k_2.d, materialized, composition)
                val icon = Icons.Outlined.Notifications
                val room = Room.Prism
                val tint = RoomTheme.rolesFor(room, composition).accent
                r0.x_2.a(icon, null, androidx.compose.foundation.layout.e_2.g(modifier, SizeTokens.iconSmall), tint, composition, 48)
                TextComposables.StyledLabel("Notifications", null, RoomTheme.rolesFor(room, composition).accent, 0, composition, 6, 10)
                composerImpl.q(true)
                val message = (secondCapture as Navigable).path
                val style = TypeScale.bodyLarge
                val color = (firstCapture as VoltageRoles).text
                val gap = Spacing.regular
                r0.a0_2.b(
                    message, androidx.compose.foundation.layout.d_2.j(modifier, 0.0f, gap, 0.0f, Spacing.block, 5), color, 0L, 0L,
                    null, 0L, 0, false, 0, 0, null, style, composition, 0, 0, 65528,
                )
                composerImpl.V(-1216172223)
                // Accept and decline are bound to the permission object. Each is rebuilt when that
                // object reports a change, so a replaced permission state is never called through
                // an old reference.
                val permission = thirdCapture as NotificationPermissionState
                val permissionChanged = composerImpl.h(permission)
                var accept = composerImpl.I()
                if (permissionChanged || accept == empty) {
                    accept = FunctionReferenceAdapter(0, permission, NotificationPermissionState::class.java, "accept", "accept\$app_release()V", 0, 8)
                    composerImpl.g0(accept)
                }
                composerImpl.q(false)
                v3.s_2.j(
                    "Allow notifications", accept as V5.a_2, androidx.compose.foundation.layout.e_2.b(modifier, 1.0f),
                    null, null, false, null, null, null, false, false, composition, 390, 0, 2040,
                )
                composerImpl.V(-1216166878)
                // thirdCapture is read again here. It is the same object the accept button bound
                // to, so both buttons act on one permission state.
                val permissionAgain = thirdCapture as NotificationPermissionState
                val permissionAgainChanged = composerImpl.h(permissionAgain)
                var decline = composerImpl.I()
                if (permissionAgainChanged || decline == empty) {
                    decline = FunctionReferenceAdapter(0, permissionAgain, NotificationPermissionState::class.java, "decline", "decline\$app_release()V", 0, 9)
                    composerImpl.g0(decline)
                }
                composerImpl.q(false)
                val buttonStyle = ButtonStyle.Outline
                val buttonModifier = androidx.compose.foundation.layout.d_2.j(
                    androidx.compose.foundation.layout.e_2.b(modifier, 1.0f), 0.0f, gap, 0.0f, 0.0f, 13,
                )
                v3.s_2.j("Not now", decline as V5.a_2, buttonModifier, buttonStyle, null, false, null, null, null, false, false, composition, 3078, 0, 2032)
                return unit
            }
            // The search handler is rebuilt when the coroutine scope or the list state changes.
            1 -> {
                val composition = p2 as v0.l_2
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as v0.o_2
                    if (composerImpl.y()) {
                        composerImpl.O()
                        return unit
                    }
                }
                val icon = c0.z0_2.l()
                val composerImpl = composition as v0.o_2
                composerImpl.V(638430733)
                val coroutineScope = secondCapture as h6.A_2
                val scopeChanged = composerImpl.j(coroutineScope)
                val listState = firstCapture as e0.C_2
                val changedAny = scopeChanged or composerImpl.h(listState)
                var onSearch = composerImpl.I()
                if (changedAny || onSearch == empty) {
                    onSearch = SelectAction(coroutineScope, thirdCapture as v0.Y_2, listState, 3)
                    composerImpl.g0(onSearch)
                }
                composerImpl.q(false)
                v3.s_2.c(icon, "Search the board", onSearch as V5.a_2, null, false, 0L, composerImpl, 48, 56)
                return unit
            }
            // The item key comes from the selected NetworkOption and the text from the
            // thirdCapture state, which must hold a non-null String.
            2 -> {
                val composition = p2 as v0.l_2
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as v0.o_2
                    if (composerImpl.y()) {
                        composerImpl.O()
                        return unit
                    }
                }
                val refreshInterval = BoardScreens.refreshInterval
                val key = ((firstCapture as v0.Y_2).value as NetworkOption).key
                val value = (thirdCapture as v0.Y_2).value as String
                val composerImpl = composition as v0.o_2
                composerImpl.V(-714389973)
                val viewModel = secondCapture as WatchViewModel
                val viewModelChanged = composerImpl.j(viewModel)
                var onAdd = composerImpl.I()
                // The add handler depends only on the view model, so a new view model rebuilds it.
                if (viewModelChanged || onAdd == empty) {
                    onAdd = WatchAction(4, viewModel)
                    composerImpl.g0(onAdd)
                }
                composerImpl.q(false)
                BoardScreens.AssetItem(key, value, onAdd as V5.a_2, composerImpl, 0)
                return unit
            }
            // This body lists what the report cannot see: the blind-spot text, one row per
            // coverage gap, then the notes under a divider when present.
            3 -> {
                val composition = p2 as v0.l_2
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as v0.o_2
                    if (composerImpl.y()) {
                        composerImpl.O()
                        return unit
                    }
                }
                val roles = firstCapture as VoltageRoles
                TextComposables.StyledLabel("What this cannot see", null, roles.accents.caution, 0, composition, 6, 10)
                v3.s_2.i(androidx.compose.foundation.layout.e_2.c(modifier, Spacing.hairline), composition)
                val report = secondCapture as ScreenReport
                val blindSpots = report.blindSpots
                val text = if (e6.m_2.h0(blindSpots)) "The providers did not say what they could not see." else blindSpots
                val style = TypeScale.bodyLarge
                r0.a0_2.b(text, null, roles.text, 0L, 0L, null, 0L, 0, false, 0, 0, null, style, composition, 0, 0, 65530)
                val composerImpl = composition as v0.o_2
                composerImpl.V(1913236460)
                // thirdCapture must be a java.util.ArrayList. Another List implementation fails
                // this cast even when its elements are CoverageGap.
                for (gap in thirdCapture as ArrayList<CoverageGap>) {
                    val compact = Spacing.compact
                    v3.s_2.i(androidx.compose.foundation.layout.e_2.c(modifier, compact), composition)
                    val rowPolicy = c0.k0_2.a(c0.j_2.g(compact), H0.d_2.T, composition, 0)
                    val hash = composerImpl.P
                    val locals = composerImpl.n()
                    val materialized = D3.f_2.U(modifier, composition)
                    val factory = g1.k_2.b
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    v0.v_2.x(g1.k_2.f, rowPolicy, composition)
                    v0.v_2.x(g1.k_2.e, locals, composition)
                    val setHash = g1.k_2.g
                    if (composerImpl.O || composerImpl.I() != hash) {
                        B.e_2.x(hash, composerImpl, hash, setHash)
                    }
                    v0.v_2.x(g1.k_2.d, materialized, composition)
                    val dotModifier = androidx.compose.foundation.layout.d_2.j(modifier, 0.0f, Spacing.hairline, 0.0f, 0.0f, 13)
                    MarketRows.StatusDot(false, true, roles.marker, dotModifier, false, composition, 54, 16)
                    val gapText = MarketRows.gapLabel(gap)
                    val gapStyle = TypeScale.body
                    r0.a0_2.b(gapText, null, roles.textMuted, 0L, 0L, null, 0L, 0, false, 0, 0, null, gapStyle, composition, 0, 0, 65530)
                    composerImpl.q(true)
                }
                composerImpl.q(false)
                if (!e6.m_2.h0(report.notes)) {
                    v3.s_2.i(androidx.compose.foundation.layout.e_2.c(modifier, Spacing.section), composition)
                    AppComponents.Divider(null, composition, 0)
                    v3.s_2.i(androidx.compose.foundation.layout.e_2.c(modifier, Spacing.regular), composition)
                    MarkdownText.Markdown(report.notes, 0L, null, composition, 6)
                }
                return unit
            }
            // This body shows the fixed limits text naming the asset, an optional
            // providers-disagree line, and a button that toggles the address form.
            4 -> {
                val composition = p2 as v0.l_2
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as v0.o_2
                    if (composerImpl.y()) {
                        composerImpl.O()
                        return unit
                    }
                }
                val roles = firstCapture as VoltageRoles
                val accents = roles.accents
                TextComposables.StyledLabel("What this read cannot see", null, accents.caution, 0, composition, 6, 10)
                v3.s_2.i(androidx.compose.foundation.layout.e_2.c(modifier, Spacing.hairline), composition)
                val asset = secondCapture as MarketAsset
                val text = "This is Prism's market read: price, volume, turnover and rank, and the notes above. It does not screen " +
                    asset.name +
                    "'s contract, and it does not trace the wallets that hold it or where their money goes."
                val style = TypeScale.bodyLarge
                r0.a0_2.b(text, null, roles.text, 0L, 0L, null, 0L, 0, false, 0, 0, null, style, composition, 0, 0, 65530)
                val composerImpl = composition as v0.o_2
                composerImpl.V(-246888368)
                val disagreement = asset.disagreement
                // The disagreement line and its spacer appear only when the asset carries a
                // disagreement. Without one the section spacer follows the limits text directly.
                if (disagreement != null) {
                    v3.s_2.i(androidx.compose.foundation.layout.e_2.c(modifier, Spacing.regular), composition)
                    val note = "Providers disagree: " + disagreement
                    val noteStyle = TypeScale.body
                    r0.a0_2.b(note, null, accents.caution, 0L, 0L, null, 0L, 0, false, 0, 0, null, noteStyle, composition, 0, 0, 65530)
                }
                composerImpl.q(false)
                v3.s_2.i(androidx.compose.foundation.layout.e_2.c(modifier, Spacing.section), composition)
                val formOpen = thirdCapture as v0.Y_2
                // The label follows the form state: true shows "Hide the address form" and false
                // shows "Screen its contract". The form state must hold a non-null Boolean.
                val label = if (formOpen.value as Boolean) "Hide the address form" else "Screen its contract"
                val buttonStyle = ButtonStyle.Outline
                val buttonModifier = androidx.compose.foundation.layout.e_2.b(modifier, 1.0f)
                composerImpl.V(-246876511)
                val stateChanged = composerImpl.h(formOpen)
                var onToggle = composerImpl.I()
                if (stateChanged || onToggle == empty) {
                    onToggle = StateToggleAction(formOpen, 4)
                    composerImpl.g0(onToggle)
                }
                composerImpl.q(false)
                v3.s_2.j(label, onToggle as V5.a_2, buttonModifier, buttonStyle, null, false, null, null, null, false, false, composition, 3456, 0, 2032)
                return unit
            }
            // The depth section holds a header with a freshness badge, a row of two tiles
            // (liquidity and net flow), an optional estimate note, an optional holders tile, and
            // the venues when there are any.
            5 -> {
                val composition = p2 as v0.l_2
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as v0.o_2
                    if (composerImpl.y()) {
                        composerImpl.O()
                        return unit
                    }
                }
                val centerVertically = H0.d_2.U
                val headerPolicy = c0.k0_2.a(c0.j_2.a, centerVertically, composition, 48)
                val composerImpl = composition as v0.o_2
                val headerHash = composerImpl.P
                val headerLocals = composerImpl.n()
                val headerModifier = D3.f_2.U(modifier, composition)
                val factory = g1.k_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.j0()
                }
                val setPolicy = g1.k_2.f
                v0.v_2.x(setPolicy, headerPolicy, composition)
                val setLocals = g1.k_2.e
                v0.v_2.x(setLocals, headerLocals, composition)
                val setHash = g1.k_2.g
                if (composerImpl.O || composerImpl.I() != headerHash) {
                    B.e_2.x(headerHash, composerImpl, headerHash, setHash)
                }
                val setModifier = g1.k_2.d
                v0.v_2.x(setModifier, headerModifier, composition)
                TextComposables.StyledLabel("Depth", LayoutWeightElement(1.0f, true), Color.Unspecified, 0, composition, 6, 12)
                val quote = firstCapture as QuoteState
                FreshnessBadge.Freshness(quote, null, composition, 0, 6)
                composerImpl.q(true)
                val gap = Spacing.regular
                v3.s_2.i(androidx.compose.foundation.layout.e_2.c(modifier, gap), composition)
                val rowGap = Spacing.row
                val tilesPolicy = c0.k0_2.a(c0.j_2.g(rowGap), H0.d_2.T, composition, 0)
                val tilesHash = composerImpl.P
                val tilesLocals = composerImpl.n()
                val tilesModifier = D3.f_2.U(modifier, composition)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.j0()
                }
                v0.v_2.x(setPolicy, tilesPolicy, composition)
                v0.v_2.x(setLocals, tilesLocals, composition)
                if (composerImpl.O || composerImpl.I() != tilesHash) {
                    B.e_2.x(tilesHash, composerImpl, tilesHash, setHash)
                }
                v0.v_2.x(setModifier, tilesModifier, composition)
                val read = secondCapture as LiquidityRead
                val liquidityEstimated = read.liquidityEstimated
                // The label says "Estimated" only when the read marks liquidity as estimated; the
                // flow tile follows its own flag.
                val liquidityLabel = if (liquidityEstimated) "Estimated liquidity" else "Liquidity"
                // Each tile keeps the quote's freshness but shows one field of the read.
                val liquidityQuote: QuoteState = when (quote) {
                    is Live -> Live((quote.value as LiquidityRead).liquidity, quote.asOf, quote.provider)
                    is Cached -> Cached((quote.value as LiquidityRead).liquidity, quote.asOf, quote.provider)
                    is Unavailable -> {
                        // The failure reason is kept. A last-known quote becomes a Cached value
                        // carrying only the liquidity field, so the tile can still show the
                        // previous figure; without one it is null.
                        val lastKnown = quote.lastKnown
                        val cached = if (lastKnown != null) {
                            Cached((lastKnown.value as LiquidityRead).liquidity, lastKnown.asOf, lastKnown.provider)
                        } else {
                            null
                        }
                        Unavailable(quote.reason, cached)
                    }
                }
                val liquidityModifier = c0.n0_2.a(1.0f)
                composerImpl.V(946583454)
                var liquidityFormat = composerImpl.I()
                // The formatters take no captured values, so each is remembered once with no key
                // and reused on every pass.
                if (liquidityFormat == empty) {
                    liquidityFormat = LiquidityFormatterRef.INSTANCE
                    composerImpl.g0(liquidityFormat)
                }
                composerImpl.q(false)
                composerImpl.V(946584964)
                var liquiditySemantics = composerImpl.I()
                if (liquiditySemantics == empty) {
                    liquiditySemantics = SemanticsFormatter(4)
                    composerImpl.g0(liquiditySemantics)
                }
                composerImpl.q(false)
                val instant = thirdCapture as Instant
                AppComponents.MetricTile(
                    liquidityLabel, liquidityQuote, liquidityFormat as V5.c_2, liquidityModifier, "not order book depth", null,
                    liquiditySemantics as V5.c_2, false, instant, composition, 1597824, 160,
                )
                val flowEstimated = read.flowEstimated
                val flowLabel = if (flowEstimated) "Estimated net flow, 24h" else "Net flow, 24h"
                val flowQuote: QuoteState = when (quote) {
                    is Live -> Live((quote.value as LiquidityRead).netFlow24h, quote.asOf, quote.provider)
                    is Cached -> Cached((quote.value as LiquidityRead).netFlow24h, quote.asOf, quote.provider)
                    is Unavailable -> {
                        // The same mapping as for liquidity, carrying the 24h net flow instead, so
                        // both tiles show the same freshness.
                        val lastKnown = quote.lastKnown
                        val cached = if (lastKnown != null) {
                            Cached((lastKnown.value as LiquidityRead).netFlow24h, lastKnown.asOf, lastKnown.provider)
                        } else {
                            null
                        }
                        Unavailable(quote.reason, cached)
                    }
                }
                // The caption appears only for an estimated flow. A measured flow gets no caption.
                val flowCaption = if (flowEstimated) "read off the 24h move" else null
                val flowModifier = c0.n0_2.a(1.0f)
                composerImpl.V(946595896)
                var flowFormat = composerImpl.I()
                if (flowFormat == empty) {
                    flowFormat = SemanticsFormatter(5)
                    composerImpl.g0(flowFormat)
                }
                composerImpl.q(false)
                AppComponents.MetricTile(flowLabel, flowQuote, flowFormat as V5.c_2, flowModifier, flowCaption, null, null, false, instant, composition, 384, 224)
                composerImpl.q(true)
                var estimateNote = read.estimateNote
                // The note is shown only when it exists and at least one figure is estimated. With
                // both flags false it stays hidden even if the read supplies a note.
                if (estimateNote == null || !liquidityEstimated && !flowEstimated) {
                    estimateNote = null
                }
                composerImpl.V(-624227636)
                if (estimateNote != null) {
                    v3.s_2.i(androidx.compose.foundation.layout.e_2.c(modifier, gap), composition)
                    NoteText.Note(estimateNote, null, RoomTheme.roles(composition).textMuted, 0, composition, 0, 10)
                }
                composerImpl.q(false)
                composerImpl.V(-624222512)
                val holders = read.holders
                if (holders != null) {
                    // The holders tile exists only when the read has a holder count.
                    val count = holders.toInt()
                    v3.s_2.i(androidx.compose.foundation.layout.e_2.c(modifier, rowGap), composition)
                    // The count always comes from the current read; only its freshness follows the
                    // quote. An Unavailable quote with a last-known value therefore shows today's
                    // count under the last-known timestamp.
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
                    val holdersModifier = androidx.compose.foundation.layout.e_2.b(modifier, 1.0f)
                    composerImpl.V(946616337)
                    var holdersFormat = composerImpl.I()
                    if (holdersFormat == empty) {
                        holdersFormat = SemanticsFormatter(6)
                        composerImpl.g0(holdersFormat)
                    }
                    composerImpl.q(false)
                    AppComponents.MetricTile("Holders", holdersQuote, holdersFormat as V5.c_2, holdersModifier, null, null, null, false, instant, composition, 3462, 240)
                }
                composerImpl.q(false)
                // The expandable venue list is emitted only when the read has at least one venue.
                if (!read.venues.isEmpty()) {
                    v3.s_2.i(androidx.compose.foundation.layout.e_2.c(modifier, gap), composition)
                    AppComponents.Expandable(null, D0.h_2.e(1393579780, ScreenSlotContent(8, read), composition), composition, 48, 1)
                }
                return unit
            }
            // The empty state for a search that returned no market read. The title and the action
            // both depend on the query text.
            6 -> {
                val composition = p2 as v0.l_2
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as v0.o_2
                    if (composerImpl.y()) {
                        composerImpl.O()
                        return unit
                    }
                }
                val query = secondCapture as String
                val title = if (e6.m_2.h0(query)) "Not a token" else "No market read for \"$query\""
                val state = firstCapture as QuoteState?
                val reason = (state as? Unavailable)?.reason ?: "Nothing came back."
                // For example, a reason of "Timed out." gives "Timed out. If you have its contract
                // address, screen that below." A null or non-Unavailable state uses "Nothing came
                // back." as the reason.
                val body = reason + " If you have its contract address, screen that below."
                val composerImpl = composition as v0.o_2
                composerImpl.V(502817569)
                val action = if (e6.m_2.h0(query)) null else D0.h_2.e(-1090819760, ScreenSlotContent(10, thirdCapture as FunctionReferenceAdapter), composerImpl)
                composerImpl.q(false)
                AppComponents.EmptyState(0, 0, action, MarketRows.itemPadding(modifier), title, body, composerImpl)
                return unit
            }
            // Each side's action is null when its callback is null, so the row can show neither,
            // one or both actions.
            7 -> {
                val composition = p2 as v0.l_2
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as v0.o_2
                    if (composerImpl.y()) {
                        composerImpl.O()
                        return unit
                    }
                }
                val composerImpl = composition as v0.o_2
                composerImpl.V(502856953)
                val asset = thirdCapture as MarketAsset
                val leadingCallback = secondCapture as V5.e_2?
                val leadingAction: V5.a_2?
                if (leadingCallback == null) {
                    leadingAction = null
                } else {
                    composerImpl.V(1296745640)
                    // Each action is rebuilt when its callback or the asset changes, so it always
                    // acts on the asset this row shows.
                    val changedAny = composerImpl.h(leadingCallback) or composerImpl.j(asset)
                    var action = composerImpl.I()
                    if (changedAny || action == empty) {
                        action = AssetAction(leadingCallback, asset, 0)
                        composerImpl.g0(action)
                    }
                    leadingAction = action as V5.a_2
                    composerImpl.q(false)
                }
                composerImpl.q(false)
                composerImpl.V(502859961)
                val trailingCallback = firstCapture as V5.e_2?
                val trailingAction: V5.a_2?
                if (trailingCallback == null) {
                    trailingAction = null
                } else {
                    composerImpl.V(1296748648)
                    val changedAny = composerImpl.h(trailingCallback) or composerImpl.j(asset)
                    var action = composerImpl.I()
                    if (changedAny || action == empty) {
                        action = AssetAction(trailingCallback, asset, 1)
                        composerImpl.g0(action)
                    }
                    trailingAction = action as V5.a_2
                    composerImpl.q(false)
                }
                composerImpl.q(false)
                AssetActions.ChangeRowActions(leadingAction, trailingAction, MarketRows.itemPadding(modifier), composerImpl, 0)
                return unit
            }
            // The chart state comes from the second capture and the label from the first.
            8 -> {
                val composition = p2 as v0.l_2
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as v0.o_2
                    if (composerImpl.y()) {
                        composerImpl.O()
                        return unit
                    }
                }
                val sectionModifier = ChartScreens.sectionModifier
                val onRetry = thirdCapture as V5.a_2
                ChartScreens.ChartSection(secondCapture as ChartState, firstCapture as String, onRetry, sectionModifier, composition, 3072)
                return unit
            }
            // The second capture is passed before the first, so the two lists reach SeriesSection
            // in that order.
            9 -> {
                val composition = p2 as v0.l_2
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as v0.o_2
                    if (composerImpl.y()) {
                        composerImpl.O()
                        return unit
                    }
                }
                val sectionModifier = ChartScreens.sectionModifier
                val onSelect = thirdCapture as V5.c_2
                ChartScreens.SeriesSection(secondCapture as List<*>, firstCapture as List<*>, onSelect, sectionModifier, composition, 3072)
                return unit
            }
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
                // The mark card is the fallback for every caseIndex not listed above. It shows the
                // symbol price, a tappable row with freshness, and the glossary when expanded.
                val composition = p2 as v0.l_2
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composition as v0.o_2
                    if (composerImpl.y()) {
                        composerImpl.O()
                        return unit
                    }
                }
                val card = secondCapture as MarkCard
                val asset = card.asset
                TextComposables.StyledLabel(asset.symbol + " price", null, Color.Unspecified, 0, composition, 0, 14)
                val price = UsdFormat.format(asset.price)
                val priceStyle = TypeScale.price
                r0.a0_2.b(price, null, RoomTheme.roles(composition).text, 0L, 0L, null, 0L, 0, false, 1, 0, null, priceStyle, composition, 0, 3072, 57338)
                val rowModifier = androidx.compose.foundation.layout.e_2.e(
                    androidx.compose.foundation.layout.e_2.b(modifier, 1.0f), 48f, 0.0f, 2,
                )
                val composerImpl = composition as v0.o_2
                composerImpl.V(358915832)
                val remembered = composerImpl.I()
                // The interaction source is created on the first pass and remembered. Later passes
                // reuse it, so the row's press state survives recomposition.
                val interactionSource = (if (remembered == empty) B.e_2.g(composerImpl) else remembered) as a0.k_2
                composerImpl.q(false)
                val clickableRow = androidx.compose.foundation.a_2.c(
                    rowModifier, interactionSource, null, false, "Explain this mark",
                    o1.h_2(0), firstCapture as V5.a_2, 4,
                )
                val centerVertically = H0.d_2.U
                val start = c0.j_2.a
                val gap = Spacing.regular
                val rowPolicy = c0.k0_2.a(c0.j_2.g(gap), centerVertically, composerImpl, 48)
                val rowHash = composerImpl.P
                val rowLocals = composerImpl.n()
                val rowMaterialized = D3.f_2.U(clickableRow, composerImpl)
                val factory = g1.k_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.j0()
                }
                val setPolicy = g1.k_2.f
                v0.v_2.x(setPolicy, rowPolicy, composerImpl)
                val setLocals = g1.k_2.e
                v0.v_2.x(setLocals, rowLocals, composerImpl)
                val setHash = g1.k_2.g
                if (composerImpl.O || composerImpl.I() != rowHash) {
                    B.e_2.x(rowHash, composerImpl, rowHash, setHash)
                }
                val setModifier = g1.k_2.d
                v0.v_2.x(setModifier, rowMaterialized, composerImpl)
                if (!(1.0f > 0.0)) {
                    d0.a_2.a("invalid weight; must be greater than zero")
                }
                val element = LayoutWeightElement(1.0f, false)
                // The weight of 1 gives the freshness badge the row width left after the hint
                // text.
                FreshnessBadge.Freshness(card.quote, element, composerImpl, 0, 4)
                composerImpl.V(-1310183316)
                val explain = thirdCapture as MarkExplainState
                // The "Tap the mark" hint shows only while the card is collapsed. Expanding hides
                // it and shows the glossary below.
                if (!explain.expanded) {
                    val hintStyle = TypeScale.caption
                    r0.a0_2.b(
                        "Tap the mark", null, SignalTheme.colors(composerImpl).hint, 0L, 0L, null, 0L, 0, false, 1, 0, null, hintStyle, composerImpl,
                        6, 3072, 57338,
                    )
                }
                composerImpl.q(false)
                composerImpl.q(true)
                // The divider and glossary are emitted only when expanded, so a collapsed card
                // ends with the row.
                if (explain.expanded) {
                    AppComponents.Divider(null, composerImpl, 0)
                    val padded = androidx.compose.foundation.layout.d_2.j(modifier, 0.0f, gap, 0.0f, 0.0f, 13)
                    composerImpl.V(358942903)
                    var semanticsBlock = composerImpl.I()
                    if (semanticsBlock == empty) {
                        // The semantics block takes only a constant, so it is built once and
                        // reused on every pass.
                        semanticsBlock = SemanticsBlock(13)
                        composerImpl.g0(semanticsBlock)
                    }
                    composerImpl.q(false)
                    val glossaryModifier = o1.m_2.b(padded, false, semanticsBlock as V5.c_2)
                    val columnPolicy = c0.v_2.a(c0.j_2.g(Spacing.compact), H0.d_2.W, composerImpl, 0)
                    val columnHash = composerImpl.P
                    val columnLocals = composerImpl.n()
                    val columnMaterialized = D3.f_2.U(glossaryModifier, composerImpl)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    v0.v_2.x(setPolicy, columnPolicy, composerImpl)
                    v0.v_2.x(setLocals, columnLocals, composerImpl)
                    if (composerImpl.O || composerImpl.I() != columnHash) {
                        B.e_2.x(columnHash, composerImpl, columnHash, setHash)
                    }
                    v0.v_2.x(setModifier, columnMaterialized, composerImpl)
                    composerImpl.V(-1310166944)
                    // One row per glossary term. The word sits in a fixed 72-wide column and the
                    // meaning takes the rest, so the meanings line up.
                    for (term in MarkGlossary.terms as List<*>) {
                        val pair = term as G5.l_2
                        val word = pair.K as String
                        val meaning = pair.L as String
                        val termStart = c0.j_2.a
                        val termPolicy = c0.k0_2.a(c0.j_2.g(Spacing.regular), H0.d_2.T, composerImpl, 0)
                        val termHash = composerImpl.P
                        val termLocals = composerImpl.n()
                        val termMaterialized = D3.f_2.U(modifier, composerImpl)
                        val termFactory = g1.k_2.b
                        composerImpl.Z()
                        if (composerImpl.O) {
                            composerImpl.m(termFactory)
                        } else {
                            composerImpl.j0()
                        }
                        v0.v_2.x(g1.k_2.f, termPolicy, composerImpl)
                        v0.v_2.x(g1.k_2.e, termLocals, composerImpl)
                        val setTermHash = g1.k_2.g
                        if (composerImpl.O || composerImpl.I() != termHash) {
                            B.e_2.x(termHash, composerImpl, termHash, setTermHash)
                        }
                        v0.v_2.x(g1.k_2.d, termMaterialized, composerImpl)
                        val wordStyle = TypeScale.labelMono
                        val wordColor = RoomTheme.roles(composerImpl).text
                        r0.a0_2.b(
                            word, androidx.compose.foundation.layout.e_2.l(modifier, 72f, 0.0f, 2), wordColor, 0L, 0L, null,
                            0L, 0, false, 0, 0, null, wordStyle, composerImpl, 48, 0, 65528,
                        )
                        val meaningStyle = TypeScale.body
                        r0.a0_2.b(
                            meaning, null, RoomTheme.roles(composerImpl).textMuted, 0L, 0L, null, 0L, 0, false, 0, 0, null, meaningStyle, composerImpl, 0, 0,
                            65530,
                        )
                        composerImpl.q(true)
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
                return unit
            }
        }
    }
}
