/*
 * Draws the verdict for an investigation in one of two places, chosen by mode. Mode 0 fills a
 * column with the body of the verdict panel, and mode 1 fills a lazy-list item by handing off to
 * VerdictSection. The panel body builds a header row with a label and the screening's source tag,
 * then a headline from the verdict text, then the summary. After those come a metrics row with
 * severity and confidence cells and, when any signal is active, a risk meter. The severity tone is
 * derived once from the risk score and drives both the headline fallback and the severity cell,
 * while each cell gets the screening result narrowed to its own score.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.market

import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import app.ui.compose
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import app.dashboard.Investigation
import app.dashboard.confidenceLabel
import app.quote.AlertResult
import app.quote.Cached
import app.quote.Live
import app.quote.Unavailable
import app.ui.AppTextStyles
import app.ui.HeadlineText
import app.ui.RoomTheme
import app.ui.SectionLabel
import app.ui.Spacing
import app.util.resolveModifier
import java.time.Instant

/** Mode 0 draws the body of the verdict panel; mode 1 draws the verdict list item. */
class VerdictCard : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set only by which constructor runs. The two constructors take the same three types in a
     * different order, so the argument order decides the mode.
     */
    @JvmField val mode: Int
    @JvmField val screening: AlertResult
    @JvmField val result: Investigation
    @JvmField val timestamp: Instant

    /**
     * Putting the screening first selects mode 1, the list item.
     */
    constructor(screening: AlertResult, result: Investigation, timestamp: Instant) {
        mode = 1
        this.screening = screening
        this.result = result
        this.timestamp = timestamp
    }

    /**
     * Putting the investigation first selects mode 0, the panel body.
     */
    constructor(result: Investigation, screening: AlertResult, timestamp: Instant) {
        mode = 0
        this.result = result
        this.screening = screening
        this.timestamp = timestamp
    }

    override operator fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (mode) {
            0 -> {
                val `$this$InversePanel` = scope as ColumnScope
                val `$composer` = composer as Composer
                val `$changed` = (changed as Number).toInt()
                // When the masked flags equal 16 and the composer is skipping, the previous panel
                // content stays and nothing below runs.
                if ((`$changed` and 0x11) == 16 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    val investigation = result
                    val score = investigation.riskScore
                    // The thresholds are checked from the top, so each score lands in the first
                    // band it reaches: 80 is High, 60 Elevated, 35 Medium and 34 Low.
                    val tone = when {
                        score >= 70 -> "High"
                        score >= 55 -> "Elevated"
                        score >= 35 -> "Medium"
                        else -> "Low"
                    }

                    // An investigation with no active signals counts as clean. That swaps the
                    // accent colour and severity text for neutral ones and hides the risk meter.
                    val clean = investigation.activeSignals.isEmpty()
                    val color = severityColor(tone, `$composer`)
                    val alignment = Alignment.CenterVertically
                    val modifier = Modifier
                    // The header is a row node built by hand. Its measure policy, composition
                    // locals, key hash and modifier are set before children are emitted, and
                    // endNode closes it after the source tag.
                    val headerPolicy = RowMeasurePolicy(Arrangement.Start, alignment)
                    val impl = `$composer`
                    val headerKeyHash = impl.compoundKeyHash
                    val headerLocals = impl.currentCompositionLocalMap
                    val headerModifier = resolveModifier(modifier, `$composer`)
                    val constructor = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(`$composer`).set(headerPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(`$composer`).set(headerLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != headerKeyHash) {
                        run { impl.updateRememberedValue(headerKeyHash); impl.apply(headerKeyHash, setKeyHash) }
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(`$composer`).set(headerModifier, setModifier)
                    // The label takes weight 1, which pushes the source tag to the end of the row.
                    SectionLabel("Prism verdict", with(RowScopeInstance) { Modifier.weight(1.0f) }, 0L, 0, `$composer`, 6, 12)
                    val alertResult = screening
                    ResultSourceTag(alertResult, null, `$composer`, 0, 6)
                    impl.endNode()

                    val small = Spacing.small
                    compose(`$composer`) { Spacer(modifier.height(small)) }
                    val verdict = investigation.verdict
                    // Only "low-observed-risk" is rewritten to a phrase. Any other verdict has its
                    // hyphens turned into spaces, so "needs-review" becomes "needs review".
                    val verdictText = if (verdict == "low-observed-risk") "no flag observed" else verdict.replace('-', ' ')
                    // A blank verdict falls back to the tone; e.g. a score of 60 with an empty
                    // verdict reads "Elevated risk".
                    val headline = if (verdictText.isBlank()) "$tone risk" else verdictText
                    impl.startReplaceGroup(451191060)
                    // Flagged results use the tone's accent colour, and clean results use the
                    // theme's white.
                    val headlineColor = if (!clean) color.accent else RoomTheme.colors(`$composer`).white
                    impl.endReplaceGroup()
                    HeadlineText(headline, null, null, headlineColor, null, 2, `$composer`, 196608, 22)
                    compose(`$composer`) { Spacer(modifier.height(small)) }
                    val bodyStyle = AppTextStyles.body
                    val summaryColor = RoomTheme.colors(`$composer`).white
                    compose(`$composer`) { Text(investigation.summary, color = summaryColor, style = bodyStyle) }
                    compose(`$composer`) { Spacer(modifier.height(Spacing.medium)) }

                    // The metrics row places its two cells side by side, top-aligned, with
                    // Spacing.itemGap between them. Each cell takes weight 1, so they share the
                    // width equally.
                    val metricsPolicy = RowMeasurePolicy(Arrangement.spacedBy(Spacing.itemGap), Alignment.Top)
                    val metricsKeyHash = impl.compoundKeyHash
                    val metricsLocals = impl.currentCompositionLocalMap
                    val metricsModifier = resolveModifier(modifier, `$composer`)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(`$composer`).set(metricsPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(`$composer`).set(metricsLocals, setLocals)
                    // The key hash is written only on insert or when it differs from the
                    // remembered one, the same check the header row uses.
                    if (impl.inserting || impl.rememberedValue() != metricsKeyHash) {
                        run { impl.updateRememberedValue(metricsKeyHash); impl.apply(metricsKeyHash, setKeyHash) }
                    }
                    Updater<ComposeUiNode>(`$composer`).set(metricsModifier, setModifier)

                    // The screening result, narrowed to the risk score
                    val severityResult = when (alertResult) {
                        is Live -> Live((alertResult.value as Investigation).riskScore, alertResult.provider, alertResult.checkedAt)
                        is Cached -> Cached((alertResult.value as Investigation).riskScore, alertResult.provider, alertResult.checkedAt)
                        is Unavailable -> {
                            // An unavailable screening keeps its reason. A fallback, if present,
                            // is narrowed the same way and always rewrapped as Cached, while a
                            // missing fallback stays null.
                            val reason = alertResult.reason
                            val fallback = alertResult.fallback
                            val mapped = if (fallback != null) {
                                Cached((fallback.value as Investigation).riskScore, fallback.provider, fallback.checkedAt)
                            } else {
                                null
                            }
                            Unavailable(reason, mapped)
                        }
                    }
                    // A clean result gets no severity colours and the text "None flagged" in place
                    // of the tone.
                    val severityColors = if (!clean) color else null
                    val severityText = if (!clean) tone else "None flagged"
                    val severityModifier = with(RowScopeInstance) { Modifier.weight(1.0f) }
                    impl.startReplaceGroup(-1959641798)
                    var severityFormat = impl.rememberedValue()
                    val emptySlot = Composer.Empty
                    // The formatter is built and stored only when the slot holds Composer.Empty.
                    // ScreeningLambda(14) captures nothing from this pass, so later passes reuse
                    // the stored one.
                    if (severityFormat == emptySlot) {
                        severityFormat = ScreeningLambda(14)
                        impl.updateRememberedValue(severityFormat)
                    }
                    val severityFormatter = severityFormat as Function1<*, *>
                    // This closes the formatter's group and opens a new one before reading the
                    // slot. That keeps the describer remembered apart from the formatter, and it
                    // is built once in the same way.
                    var severityDescribe = run { impl.endReplaceGroup(); impl.startReplaceGroup(-1959640449); impl.rememberedValue() }
                    if (severityDescribe == emptySlot) {
                        severityDescribe = ScreeningLambda(15)
                        impl.updateRememberedValue(severityDescribe)
                    }
                    val severityDescriber = severityDescribe as Function1<*, *>
                    impl.endReplaceGroup()
                    val instant = timestamp
                    // instant is the timestamp supplied at construction, and it is passed to both
                    // metric cells.
                    MetricRow("Severity", severityResult, severityFormatter, severityModifier, severityText, severityColors, severityDescriber, false, instant, `$composer`, 1573254, 128)

                    // The screening result, narrowed to the confidence score
                    val confidenceResult = when (alertResult) {
                        is Live -> Live((alertResult.value as Investigation).confidenceScore, alertResult.provider, alertResult.checkedAt)
                        is Cached -> Cached((alertResult.value as Investigation).confidenceScore, alertResult.provider, alertResult.checkedAt)
                        is Unavailable -> {
                            val reason = alertResult.reason
                            val fallback = alertResult.fallback
                            val mapped = if (fallback != null) {
                                // As for severity, the fallback is narrowed to its confidence
                                // score and rewrapped as Cached.
                                Cached((fallback.value as Investigation).confidenceScore, fallback.provider, fallback.checkedAt)
                            } else {
                                null
                            }
                            Unavailable(reason, mapped)
                        }
                    }
                    // The confidence text comes from confidenceLabel, and unlike severity this
                    // cell never gets colours.
                    val confidenceText = confidenceLabel(investigation.confidence)
                    val confidenceModifier = with(RowScopeInstance) { Modifier.weight(1.0f) }
                    // The confidence formatter and describer follow the same remember-once pattern
                    // as the severity ones, each in its own group.
                    impl.startReplaceGroup(-1959628427)
                    var confidenceFormat = impl.rememberedValue()
                    if (confidenceFormat == emptySlot) {
                        confidenceFormat = ScreeningLambda(16)
                        impl.updateRememberedValue(confidenceFormat)
                    }
                    val confidenceFormatter = confidenceFormat as Function1<*, *>
                    var confidenceDescribe = run { impl.endReplaceGroup(); impl.startReplaceGroup(-1959627236); impl.rememberedValue() }
                    if (confidenceDescribe == emptySlot) {
                        confidenceDescribe = ScreeningLambda(17)
                        impl.updateRememberedValue(confidenceDescribe)
                    }
                    val confidenceDescriber = confidenceDescribe as Function1<*, *>
                    impl.endReplaceGroup()
                    MetricRow("Confidence", confidenceResult, confidenceFormatter, confidenceModifier, confidenceText, null, confidenceDescriber, false, instant, `$composer`, 1573254, 160)
                    // Closes the metrics row node opened above.
                    impl.endNode()
                    compose(`$composer`) { Spacer(modifier.height(Spacing.large)) }
                    // The meter appears only for flagged results and is given the raw risk score.
                    if (!clean) {
                        RiskMeter(score, 0, `$composer`)
                    }
                }
            }
            else -> {
                val `$this$item` = scope as LazyItemScope
                val `$composer` = composer as Composer
                val `$changed` = (changed as Number).toInt()
                if ((`$changed` and 0x11) == 16 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    val modifier = fill(Modifier)
                    val investigation = result
                    val instant = timestamp
                    // The list item fills its width and passes the screening, the investigation
                    // and the timestamp on to VerdictSection.
                    VerdictSection(screening, investigation, instant, modifier, `$composer`, 0)
                }
            }
        }
        return Unit
    }
}
