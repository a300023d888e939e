/*
 * Keeps the arguments of one of four jobs in eight untyped fields and, when invoked, runs the job
 * that which selects. Three jobs receive a LazyListScope and add keyed items for a report screen,
 * a chart and comparison screen, or a rules screen. The fourth receives a list of scanned barcodes
 * and either passes the first raw value to ScanHandler or falls back to text recognition on the
 * image. Each constructor puts its arguments into fixed fields, and the branch of invoke with the
 * same which casts them back, so the two must change together.
 */
package app.claims

import app.adapters.ListenerAdapter
import app.camera.ImageFrame
import app.charts.ChartData
import app.charts.CompareHeader
import app.charts.Comparison
import app.charts.RangeContent
import app.common.AppActions
import app.common.SectionContent
import app.common.TextScanCallback
import app.composition.ComposableLambda
import app.lazy.LazyListScope
import app.lazylist.IndexedKey
import app.lists.ItemKeys
import app.providers.Report
import app.rulecards.RuleCard
import app.rules.NotificationItem
import app.rules.RuleEditor
import app.rules.RuleItems
import app.rules.RulesState
import app.runtime.MutableState
import app.scanner.CloseImageListener
import app.scanner.ScanHandler
import app.screens.AppState
import app.screens.BuilderContent
import app.support.ItemTypes
import app.tasks.TaskImpl
import app.tasks.TaskRunners
import app.widgets.CardContent
import app.widgets.HeaderContent
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognizer

class ResultsContent : (Any?) -> Unit {
    /**
     * Set by each constructor: 0 gives the report list, 1 the chart list and 2 the barcode result.
     * The rules constructor sets 3, which reaches the else branch like any other value.
     */
    val which: Int
    /**
     * The meaning of each of these eight fields depends on the constructor. A field read under a
     * different which fails its cast unless it is null.
     */
    val target: Any?
    val action: Any?
    val first: Any?
    val second: Any?
    val detail: Any?
    val extra: Any?
    val callback: Any?
    val third: Any?

    constructor(
        report: Report?,
        onRetry: () -> Unit,
        standingState: MutableState,
        waitingState: MutableState,
        onKeep: () -> Unit,
        model: ClaimsModel,
        onSkip: () -> Unit,
        keepState: MutableState,
    ) {
        which = 0
        target = report
        action = onRetry
        first = standingState
        second = waitingState
        detail = onKeep
        extra = model
        callback = onSkip
        third = keepState
    }

    /**
     * Fields are assigned in a different order from the parameters. What matters is that each
     * field is where branch 1 reads it, such as onOpen in action and onPick in extra.
     */
    constructor(
        onOpen: () -> Unit,
        onRange: Function1<*, *>,
        onPick: Function1<*, *>,
        chart: ChartData,
        comparison: Comparison?,
        span: String,
        options: List<*>,
        picks: List<*>,
    ) {
        which = 1
        target = comparison
        detail = span
        callback = onRange
        first = chart
        action = onOpen
        second = options
        third = picks
        extra = onPick
    }

    constructor(
        rules: RulesState,
        actions: AppActions,
        editor: RuleEditor,
        state: AppState,
        builderState: MutableState,
        draftState: MutableState,
        errorState: MutableState,
        selectedState: MutableState,
    ) {
        which = 3
        target = rules
        action = actions
        detail = editor
        callback = state
        first = builderState
        second = draftState
        third = errorState
        extra = selectedState
    }

    constructor(
        frame: ImageFrame,
        recognizer: TextRecognizer,
        image: InputImage,
        state: AppState,
        onResult: Function<*>,
        resultState: MutableState,
        messageState: MutableState,
        busyState: MutableState,
    ) {
        // Here invoke receives a barcode list rather than a list scope.
        which = 2
        target = frame
        action = recognizer
        detail = image
        callback = state
        extra = onResult
        first = resultState
        second = messageState
        third = busyState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (which) {
            // With no report, only the waiting item is added. Otherwise items come in the order
            // standing, headline, caveat, claims, providers, keep. A report with a blank caveat
            // and no providers gives four items: standing, headline, claims and keep.
            0 -> {
                val scope = value as LazyListScope
                val standingState = first as MutableState
                val report = target as Report?
                if (report == null) {
                    val waitingState = second as MutableState
                    val onRetry = action as () -> Unit
                    val waiting = WaitingItem(onRetry, standingState, waitingState, 0)
                    scope.item(key = "waiting", content = ComposableLambda(811723165, waiting, true))
                } else {
                    // standingState goes to the standing card here and to the waiting item when
                    // there is no report.
                    val standing = CardContent(1, report, standingState)
                    scope.item(key = "standing", content = ComposableLambda(1560072194, standing, true))
                    val headline = ReportSection(report, 0)
                    scope.item(key = "headline", content = ComposableLambda(-1288739719, headline, true))
                    if (!report.caveat.isBlank()) {
                        val caveat = ReportSection(report, 1)
                        scope.item(key = "caveat", content = ComposableLambda(1102349140, caveat, true))
                    }
                    val claims = ReportSection(report, 2)
                    scope.item(key = "claims", content = ComposableLambda(-244951750, claims, true))
                    if (!report.providers.isEmpty()) {
                        val providers = ReportSection(report, 3)
                        scope.item(key = "providers", content = ComposableLambda(2146137109, providers, true))
                    }
                    // Both callbacks, the model and keepState go into one KeepItem, which is added
                    // last after any optional sections.
                    val model = extra as ClaimsModel
                    val onSkip = callback as () -> Unit
                    val keepState = third as MutableState
                    val onKeep = detail as () -> Unit
                    val keep = KeepItem(onKeep, model, onSkip, keepState)
                    scope.item(key = "keep", content = ComposableLambda(798836219, keep, true))
                }
            }
            // The range, chart, comparison header and picker items are always added, in that
            // order. The comparison card follows only when a comparison exists. span feeds both
            // the range item and the chart.
            1 -> {
                val scope = value as LazyListScope
                val onRange = callback as Function1<*, *>
                val span = detail as String
                val range = RangeContent(0, onRange, span)
                scope.item(key = "range", content = ComposableLambda(1469334287, range, true))
                val chart = first as ChartData
                val onOpen = action as () -> Unit
                val chartItem = SectionContent(chart, span, onOpen, 8)
                scope.item(key = "chart", content = ComposableLambda(1067403064, chartItem, true))
                scope.item(key = "compare-head", content = CompareHeader.content)
                val picks = third as List<*>
                val onPick = extra as Function1<*, *>
                val options = second as List<*>
                val pick = SectionContent(options, picks, onPick, 9)
                scope.item(key = "compare-pick", content = ComposableLambda(915725942, pick, true))
                val comparison = target as Comparison?
                if (comparison != null) {
                    // The card gets onOpen, the same callback as the chart item.
                    val compare = CardContent(12, comparison, onOpen)
                    scope.item(key = "compare", content = ComposableLambda(-554466006, compare, true))
                }
            }
            2 -> {
                // The caller must pass a non-null list, since !! throws on null. An empty list, or
                // one whose barcodes all lack a raw value, takes the text path.
                val barcodes = value as List<Barcode>?
                // First barcode that carries a raw value
                val code = barcodes!!.firstNotNullOfOrNull { it.rawValue }
                val frame = target as ImageFrame
                val state = callback as AppState
                val onResult = extra as Function<*>
                val resultState = first as MutableState
                val messageState = second as MutableState
                val busyState = third as MutableState
                if (code != null) {
                    // A found code is handled at once, and the frame is closed here after
                    // ScanHandler returns.
                    ScanHandler.handleCode(state, onResult, resultState, messageState, busyState, code)
                    frame.close()
                } else {
                    // No barcode: fall back to reading text from the image
                    val task = (action as TextRecognizer).process(detail as InputImage)
                    val onText = TextScanCallback(state, onResult, resultState, messageState, busyState)
                    val listener = ListenerAdapter(8, onText)
                    val pending = task as TaskImpl
                    // Success results are delivered on the main thread. Closing the frame is
                    // attached to the task finishing instead of being done inline as in the
                    // barcode path.
                    pending.addSuccessListener(TaskRunners.mainThread, listener)
                    pending.addFinishListener(CloseImageListener(frame))
                }
            }
            else -> {
                // The delivery and builder items are always added. Notifications appear only when
                // the delivery settings show them, error only while errorState holds a message,
                // and the header and cards only when rules exist. With three rules, no error and
                // notifications off, the items are delivery, builder, rules-head and three cards.
                val scope = value as LazyListScope
                val rules = target as RulesState
                val actions = action as AppActions
                val delivery = RuleItems(0, rules, actions)
                scope.item(key = "delivery", content = ComposableLambda(-380723033, delivery, true))
                if (rules.delivery.showNotifications) {
                    scope.item(key = "notifications", content = NotificationItem.content)
                }
                val editor = detail as RuleEditor
                val builderState = first as MutableState
                val draftState = second as MutableState
                val state = callback as AppState
                val builder = BuilderContent(editor, rules, state, actions, builderState, draftState, 7)
                scope.item(key = "builder", content = ComposableLambda(-1999858864, builder, true))
                // A null value means there is no error and no error item.
                val error = (third as MutableState).value as String?
                if (error != null) {
                    val errorItem = RuleItems(1, editor, error)
                    scope.item(key = "error", content = ComposableLambda(-425682489, errorItem, true))
                }
                val list = rules.rules
                if (!list.isEmpty()) {
                    val head = HeaderContent(11, rules)
                    scope.item(key = "rules-head", content = ComposableLambda(-231155947, head, true))
                    val keys = ItemKeys(25)
                    val size = list.size
                    // The same list supplies the count, the keys, the content types and the cards,
                    // so all four see the same indexes.
                    val key = IndexedKey(3, keys, list)
                    val type = ItemTypes(8, list)
                    val selectedState = extra as MutableState
                    val card = RuleCard(list, rules, editor, actions, state, selectedState, 3)
                    scope.items(size, key, type, ComposableLambda(-1091073711, card, true))
                }
            }
        }
    }
}
