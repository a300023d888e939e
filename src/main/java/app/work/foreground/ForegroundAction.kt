/*
 * Bundles eight unrelated zero-argument actions behind one function object. The four untyped slots
 * hold whatever the chosen branch needs, and selector decides which branch casts and uses them.
 * Branch 0 moves a work item between the processor's maps and sends a notify intent to
 * SystemForegroundService. Branch 2 builds a plain-text case report and opens a share chooser. The
 * other branches emit haptic events, launch coroutines in a view model's scope or write
 * MutableState holders. Each caller must fill the slots with the types its selector expects,
 * because every cast is unchecked until invoke runs and a mismatch throws ClassCastException.
 */
package app.work.foreground

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.work.impl.foreground.SystemForegroundService
import app.claims.ProvidersViewModel
import app.dashboard.BotAction
import app.dashboard.CaseFile
import app.dashboard.CaseNote
import app.dashboard.PrismAlertRuleInput
import app.dashboard.ProviderLabels
import app.dashboard.TradingDesk
import app.dashboard.WorkspaceAllowance
import app.desk.DeskViewModel
import app.desk.RefreshTask
import app.main.NotificationPermissionState
import app.market.describeSignal
import app.market.joinAsSentence
import app.market.joinSignalTexts
import app.quote.AlertResult
import app.quote.Live
import app.quote.QuoteRequest
import app.rooms.RoomViewModel
import app.rules.ReadyState
import app.rules.RuleDraft
import app.scanner.copyLocal
import app.store.WatchArmAction
import app.ui.CommitEventSink
import app.ui.HapticType
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.launch
import app.market.shortTarget
import app.uikit.a
import E3.*
import u3.*
import v3.*
import X5.*

// Groups several callbacks in one class; selector picks the one that runs.
class ForegroundAction(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val selector: Int) : () -> (Any?) {

    // Fills the slots in the order branch 2 reads them: case file, time, notes holder, then
    // context. It also fixes selector at 2, so callers of the share report cannot pick a wrong
    // branch.
    constructor(caseFile: CaseFile?, context: Context, now: Instant, notes: v0.MutableState<List<CaseNote>>) :
        this(caseFile, now, notes, context, 2)

    // Branch 0 returns null; every other branch returns Unit, including on its early exits.
    override fun invoke(): Any? {
        when (selector) {
            0 -> {
                val updater = first as E3.x_2
                val id = second as UUID
                val foregroundInfo = third as u3.n_2
                val context = fourth as Context
                val workSpecId = id.toString()
                // The work item is looked up by its UUID string. If that lookup gives null, or
                // b.a() is true for it, the branch throws IllegalStateException before touching
                // the processor or sending any intent.
                val workSpec = updater.c.j(workSpecId)
                if (workSpec == null || workSpec.b.a()) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                val foregroundProcessor = updater.b
                // Reads and writes of the processor's g, f and a fields happen only under its k
                // lock here. This makes the move from g to f, and the one-time creation of a,
                // atomic for anyone else holding that lock.
                synchronized(foregroundProcessor.k) {
                    u3.x_2.d().e(v3.d_2.l, "Moving WorkSpec (" + workSpecId + ") to the foreground")
                    // remove returns null when the id is not in g. In that case nothing moves to f
                    // and startForegroundService is skipped, but the notify intent further down is
                    // still sent.
                    val workerWrapper = foregroundProcessor.g.remove(workSpecId) as app.uikit.H_2?
                    if (workerWrapper != null) {
                        // A new object is created and acquire() is called only when field a is
                        // empty. Later moves reuse the stored instance instead of acquiring again.
                        if (foregroundProcessor.a == null) {
                            val newWakeLock = E3.s_2.a(foregroundProcessor.b, "ProcessorForegroundLck")
                            foregroundProcessor.a = newWakeLock
                            newWakeLock.acquire()
                        }
                        foregroundProcessor.f.put(workSpecId, workerWrapper)
                        val start = C3.a_2.a(foregroundProcessor.b, X5.a_2.N(workerWrapper.a), foregroundInfo)
                        // The platform requires a service started with startForegroundService to
                        // call startForeground soon after, or the app is stopped.
                        foregroundProcessor.b.startForegroundService(start)
                    }
                }
                val generationalId = X5.a_2.N(workSpec)
                val dispatcherTag = C3.a_2.T
                // The service side must read these exact key strings. Id and generation come from
                // the work item looked up above, not from the wrapper removed from g.
                val intent = Intent(context, SystemForegroundService::class.java)
                intent.setAction("ACTION_NOTIFY")
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c)
                intent.putExtra("KEY_WORKSPEC_ID", generationalId.a)
                intent.putExtra("KEY_GENERATION", generationalId.b)
                context.startService(intent)
                return null
            }
            1 -> {
                (first as ProvidersViewModel).fetchProviders(second as String, third as String, fourth as String)
                return Unit
            }
            2 -> {
                val caseFile = first as CaseFile?
                if (caseFile != null) {
                    val intent2 = Intent(Intent.ACTION_SEND)
                    intent2.setType("text/plain")
                    intent2.putExtra(Intent.EXTRA_SUBJECT, "Kestrel case " + caseFile.shortTarget())
                    @Suppress("UNCHECKED_CAST")
                    val notes = (third as v0.MutableState<List<CaseNote>>).value
                    val now = second as Instant
                    val builder = StringBuilder()
                    builder.append("KESTREL CASE: " + caseFile.target)
                    builder.append('\n')
                    val string2 = D3.f_2.W(caseFile.createdAt, now)
                    builder.append("${caseFile.chain} \u00b7 opened $string2")
                    builder.append("\n\n")
                    // Without an investigation, the report has only the header, any notes and the
                    // closing line.
                    val persistedInvestigation = caseFile.investigation
                    if (persistedInvestigation != null) {
                        builder.append(persistedInvestigation.headline)
                        builder.append('\n')
                        val verdict = persistedInvestigation.verdict
                        // For example, "low-observed-risk" becomes "no flag observed", while
                        // "high-risk" becomes "high risk" because each hyphen is turned into a
                        // space.
                        val verdictLabel = if (verdict == "low-observed-risk") "no flag observed" else verdict.replace('-', ' ')
                        builder.append("Risk $verdictLabel, severity ${persistedInvestigation.riskScore}/100, confidence ${persistedInvestigation.confidenceScore}%")
                        builder.append("\n\n")
                        // Empty sections are left out entirely, heading included, here and in the
                        // NOT CHECKED, NO MATCH and NOTES blocks below.
                        if (!persistedInvestigation.activeSignals.isEmpty()) {
                            builder.append("SIGNALS\n")
                            for (next in persistedInvestigation.activeSignals) {
                                builder.append("- ${next.label}: ${next.detail} [${next.source}, ${next.severity}]")
                                builder.append('\n')
                            }
                            builder.append('\n')
                        }
                        val signals = persistedInvestigation.signals
                        // These two filters run independently over signals, which is a separate
                        // list from activeSignals above.
                        val unresolvedSignals = signals.filter { it.isUnresolved() }
                        val clearSignals = signals.filter { it.status == "no-match" }
                        if (!unresolvedSignals.isEmpty()) {
                            builder.append("NOT CHECKED\n")
                            val iterator2 = unresolvedSignals.iterator()
                            while (iterator2.hasNext()) {
                                builder.append("- " + describeSignal(iterator2.next()))
                                builder.append('\n')
                            }
                            builder.append('\n')
                        }
                        if (!clearSignals.isEmpty()) {
                            builder.append("NO MATCH\n")
                            val size = clearSignals.size
                            // With one clear signal the text reads "No match on 1 check"; with
                            // three it reads "No match on 3 checks".
                            val joinedChecks = if (size == 1) "No match on 1 check" else "No match on $size checks"
                            val labels = clearSignals.map { it.label }
                            val joinedLabels = joinAsSentence(labels)
                            val joinedTexts = joinSignalTexts(clearSignals)
                            // All clear checks collapse into one bullet: the count phrase, then
                            // the labels joined as a sentence, then their combined texts.
                            builder.append("- $joinedChecks: $joinedLabels $joinedTexts")
                            builder.append("\n\n")
                        }
                        // The limitation and sources blocks are written for every investigation,
                        // even when it has no signals.
                        builder.append("WHAT THIS CANNOT SEE\n")
                        builder.append(persistedInvestigation.limitation)
                        builder.append("\n\nSOURCES\n")
                        for (next3 in persistedInvestigation.sources) {
                            builder.append("- ${next3.provider} (${next3.status}) ${next3.detail}")
                            builder.append('\n')
                        }
                        val string4 = ProviderLabels.providerCountLabel(persistedInvestigation.providerCount)
                        builder.append("Screened " + persistedInvestigation.generatedAt + " across " + string4 + ".")
                        builder.append("\n\n")
                    }
                    if (!notes.isEmpty()) {
                        builder.append("NOTES\n")
                        val iterator4 = notes.iterator()
                        while (iterator4.hasNext()) {
                            builder.append("- " + iterator4.next().body)
                            builder.append('\n')
                        }
                        builder.append('\n')
                    }
                    // The closing attribution line is appended whether or not an investigation or
                    // notes were present.
                    intent2.putExtra(
                        Intent.EXTRA_TEXT,
                        builder.append("Every claim above carries the provider that made it. kestrel.example/prism\n").toString()
                    )
                    val string5 = "Share this case"
                    (fourth as Context).startActivity(Intent.createChooser(intent2, string5))
                }
                return Unit
            }
            // The haptic event fires first, whether or not a room is current.
            3 -> {
                (first as CommitEventSink).emit(HapticType.ThresholdUp)
                val roomViewModel = second as RoomViewModel
                val caseFile = third as CaseFile
                val currentRoom = roomViewModel.currentRoom()
                if (currentRoom != null) {
                    // VerdictCollector is launched only when a room is current. The fourth
                    // callback runs either way, as soon as launch returns, not when the coroutine
                    // finishes.
                    roomViewModel.viewModelScope.launch(block = VerdictCollector(caseFile, caseFile.investigation, currentRoom, roomViewModel, null))
                }
                @Suppress("UNCHECKED_CAST")
                (fourth as () -> Any?).invoke()
                return Unit
            }
            4 -> {
                val scannerLocal = copyLocal
                @Suppress("UNCHECKED_CAST")
                val lengthState = second as v0.MutableState<String>
                // Text that doesn't parse as an integer falls back to 20, and anything above 128
                // is cut to 128. For example, "abc" becomes 20 and "500" becomes 128. The clamped
                // value is written back to the state so the field shows what was used.
                var length = lengthState.value.toIntOrNull() ?: 20
                if (length > 128) {
                    length = 128
                }
                lengthState.value = length.toString()
                val request = QuoteRequest(length)
                @Suppress("UNCHECKED_CAST")
                val result = (first as (QuoteRequest) -> Any?).invoke(request) as String?
                @Suppress("UNCHECKED_CAST")
                val resultState = third as v0.MutableState<String?>
                resultState.value = result
                @Suppress("UNCHECKED_CAST")
                (fourth as v0.MutableState<Boolean>).value = resultState.value == null
                return Unit
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                (fourth as v0.MutableState<Boolean>).value = false
                val roomViewModel2 = first as RoomViewModel
                val caseId = second as String
                val currentRoom2 = roomViewModel2.currentRoom()
                if (currentRoom2 != null) {
                    // StreamCollector starts only when a room is current. The third callback
                    // always runs afterwards, without waiting for the coroutine.
                    roomViewModel2.viewModelScope.launch(block = StreamCollector(roomViewModel2, currentRoom2, caseId, null))
                }
                @Suppress("UNCHECKED_CAST")
                (third as () -> Any?).invoke()
                return Unit
            }
            6 -> {
                val current = second as PrismAlertRuleInput
                val rule = first as PrismAlertRuleInput
                // This is a reference comparison, not equality. The press haptic is skipped only
                // when the same instance is selected again, but the rule callback still runs.
                if (rule !== current) {
                    (third as CommitEventSink).emit(HapticType.Press)
                }
                @Suppress("UNCHECKED_CAST")
                (fourth as (PrismAlertRuleInput) -> Any?).invoke(rule)
                return Unit
            }
            7 -> {
                (first as CommitEventSink).emit(HapticType.ThresholdUp)
                val readyState = second as ReadyState
                val allowance: WorkspaceAllowance = readyState.allowance
                // The WatchArmAction is built before the checks below, even on paths that return
                // early.
                val watchArmAction = WatchArmAction(2, fourth as NotificationPermissionState, allowance.pushRouting)
                val editorViewModel = third as RuleEditorViewModel
                val currentSession = editorViewModel.currentSession()
                // Nothing is launched without a session, or when the draft text is blank or it has
                // no items. The haptic has already fired in those cases.
                if (currentSession == null) {
                    return Unit
                }
                val ruleDraft3 = editorViewModel.draftState.value as RuleDraft
                if (ruleDraft3.text.isBlank() || ruleDraft3.items.isEmpty()) {
                    return Unit
                }
                editorViewModel.viewModelScope.launch(block = ConfirmRuleAction(editorViewModel, currentSession, ruleDraft3, watchArmAction, null))
                return Unit
            }
            else -> {
                (first as CommitEventSink).emit(HapticType.DestructiveConfirmed)
                val deskViewModel = second as DeskViewModel
                val action = third as BotAction
                val currentSession2 = deskViewModel.currentSession()
                if (currentSession2 != null) {
                    // A refresh is launched only when there is a session, the header holds a Live
                    // value wrapping a TradingDesk, and that desk has a bot id. Any other header
                    // state skips it quietly.
                    val result5 = deskViewModel.headerState.value as AlertResult?
                    val live = result5 as? Live
                    val id = (live?.value as TradingDesk?)?.bot?.id
                    if (id != null) {
                        deskViewModel.viewModelScope.launch(block = RefreshTask(action, currentSession2, id, null, deskViewModel))
                    }
                }
                @Suppress("UNCHECKED_CAST")
                (fourth as v0.MutableState<Any?>).value = null
                return Unit
            }
        }
    }

}
