/*
 * Packs a kind code and up to three bound values into one two-argument function object, so a
 * single class can stand in for many different lambdas. Each constructor only fills the four
 * fields. invoke then casts those fields to the types its kind expects and calls a composable,
 * passing p1 as the Composer; for kind 17 it instead runs a save-note action with p1 and p2 as
 * strings. The fields never change after construction, so a wrong pairing of kind and values
 * surfaces only as a ClassCastException when the function is invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.platform

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.board.BoardItem
import app.board.BoardViews
import app.chart.ChartItem
import app.chart.ChartViews
import app.dashboard.DashboardEntry
import app.dashboard.DashboardField
import app.dashboard.DashboardHeader
import app.dashboard.DashboardMetric
import app.dashboard.DashboardSource
import app.dashboard.DashboardWidget
import app.detail.DetailViews
import app.device.Device
import app.device.DeviceViews
import app.effects.EntityDetails
import app.entity.Entity
import app.entity.EntityDisplay
import app.entity.EntityFormState
import app.entity.EntityViews
import app.export.ExportCharts
import app.export.ExportRows
import app.graphics.Graphic
import app.mapping.MappingDialogs
import app.mapping.MappingRows
import app.model.MappingSource
import app.model.MappingTarget
import app.quote.Quote
import app.rooms.RoomsViewModel
import app.rooms.SaveNoteFlowCoroutine
import app.scanner.ScannerLabels
import app.scanner.ScannerViews
import app.section.SectionViews
import app.theme.ThemeEntry
import app.theme.ThemeSettings
import app.timeline.TimelineViews
import app.ui.components.LayoutSpec
import java.time.Instant
import java.util.ArrayList
import kotlinx.coroutines.launch

/** Dispatches to the composable or callback selected by kind, with the bound fields as arguments. */
class LambdaDispatcher : (Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke; any value outside 0 to 22 falls through to the action button
     * branch.
     */
    val kind: Int
    /**
     * Receiver, argument and callback are untyped because their meaning changes per kind; callback
     * holds a Modifier, a Double? or a ThemeSettings in some branches, not only functions.
     */
    val receiver: Any?
    val argument: Any?
    val callback: Any?

    constructor(viewModel: RoomsViewModel, id: String, dialogVisible: MutableState<Boolean>) {
        // Kind is fixed to 17, the save-note branch, so this constructor takes no kind parameter.
        kind = 17
        receiver = viewModel
        argument = id
        callback = dialogVisible
    }

    /**
     * The Int before kind is never read; only the kind parameter picks the branch, and the
     * function-typed callback is stored as Any?.
     */
    constructor(receiver: Any?, callback: () -> Unit, argument: Any?, unused: Int, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.callback = callback
        this.argument = argument
    }

    /**
     * Accepts a callback of any type, which kinds 1, 13, 14, 15 and 16 need because they read
     * callback as a Modifier.
     */
    constructor(receiver: Any?, argument: Any?, callback: Any?, unused: Int, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
        this.callback = callback
    }

    /**
     * p1 is the Composer in every composable branch, and p2 is read only by kind 17, where both
     * are strings.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Calls do not always follow field order: kinds 2, 9, 11, 12 and the default pass callback
        // before argument, so a new kind must match its target's parameter order rather than the
        // field names.
        when (kind) {
0 -> EntityDetails.eventEffect(receiver as Lifecycle.Event, argument as LifecycleOwner, callback as () -> Unit, p1 as Composer, updateChangedFlags(7))
    1 -> MappingRows.row(receiver as ThemeEntry, argument as String, callback as Modifier, p1 as Composer, updateChangedFlags(1))
    2 -> MappingDialogs.confirmDialog(receiver as String, callback as () -> Unit, argument as () -> Unit, p1 as Composer, updateChangedFlags(1))
    3 -> MappingDialogs.editor(receiver as MappingSource, argument as MappingTarget, callback as (Any?) -> Unit, p1 as Composer, updateChangedFlags(1))
    4 -> BoardViews.card(receiver as BoardItem, argument as (Double) -> Unit, callback as () -> Unit, p1 as Composer, updateChangedFlags(1))
    5 -> BoardViews.textField(receiver as String, argument as (String) -> Unit, callback as () -> Unit, p1 as Composer, updateChangedFlags(1))
    6 -> BoardViews.infoRow(receiver as String, argument as String, callback as () -> Unit, p1 as Composer, updateChangedFlags(1))
    7 -> BoardViews.valueRow(receiver as DashboardMetric, argument as Quote, callback as Double?, p1 as Composer, updateChangedFlags(1))
    8 -> TimelineViews.entryRow(receiver as DashboardEntry, argument as Instant, callback as ThemeSettings, p1 as Composer, updateChangedFlags(1))
    9 -> ChartViews.chartItem(receiver as ChartItem, callback as () -> Unit, argument as Modifier, p1 as Composer, updateChangedFlags(385))
    10 -> ScannerLabels.header(receiver as String, argument as String, callback as Graphic, p1 as Composer, updateChangedFlags(439))
    11 -> ScannerViews.scanner(receiver as (String, String) -> Unit, callback as () -> Unit, argument as LayoutSpec, p1 as Composer, updateChangedFlags(1))
    12 -> EntityViews.entityForm(receiver as (Any?) -> Unit, callback as () -> Unit, argument as EntityFormState, p1 as Composer, updateChangedFlags(1))
    13 -> EntityViews.entityList(receiver as ArrayList<*>, argument as EntityDisplay, callback as Modifier, p1 as Composer, updateChangedFlags(385))
    14 -> EntityViews.entityItem(receiver as Entity, argument as EntityDisplay, callback as Modifier, p1 as Composer, updateChangedFlags(1))
    15 -> SectionViews.titleBlock(receiver as String, argument as String, callback as Modifier, p1 as Composer, updateChangedFlags(7))
    16 -> DetailViews.quoteDetail(receiver as Quote, argument as DashboardHeader, callback as Modifier, p1 as Composer, updateChangedFlags(1))
    // With a selected device and a statement such as "Left early", a SaveNoteFlowCoroutine is
    // launched in the view model's scope with the device, id, title and statement. If no device is
    // selected, or the statement is blank such as "  ", nothing is launched. In every case the
    // dialog state is then set to false, so the dialog closes even when nothing was saved.
    17 -> run { val title = p1 as String; val statement = p2 as String; val ds = receiver as RoomsViewModel; val id = argument as String; val device = ds.selectedDevice(); if (device != null && !statement.isBlank()) { ds.viewModelScope.launch(block = SaveNoteFlowCoroutine(device, ds, id, title, statement, null)) }; (callback as MutableState<Boolean>).value = false }
    18 -> ExportCharts.sourceChart(receiver as DashboardSource, argument as List<*>, callback as Instant, p1 as Composer, updateChangedFlags(1))
    19 -> ExportRows.quoteRow(receiver as Quote, argument as Instant, callback as (Any?) -> Unit, p1 as Composer, updateChangedFlags(1))
    20 -> ExportRows.fieldRow(receiver as DashboardField, argument as Instant, callback as () -> Unit, p1 as Composer, updateChangedFlags(1))
    21 -> DeviceViews.deviceRow(receiver as Device, argument as Instant, callback as (Any?) -> Unit, p1 as Composer, updateChangedFlags(1))
    22 -> DeviceViews.widgetRow(receiver as DashboardWidget, argument as Instant, callback as () -> Unit, p1 as Composer, updateChangedFlags(1))
    else -> DeviceViews.actionButton(receiver as String, callback as () -> Unit, argument as Modifier, p1 as Composer, updateChangedFlags(1))
}
        // Each branch's result is discarded and Unit is returned, which matches a composable
        // lambda that yields no value.
        return Unit
    }
}
