package app.market

import app.cards.MetricRow
import app.dashboard.Investigation
import app.dashboard.confidenceLabel
import app.quote.AlertResult
import app.quote.Cached
import app.quote.Live
import app.quote.Unavailable
import app.support.Outlines
import app.ui.AppTextStyles
import app.ui.HeadlineText
import app.ui.RoomTheme
import app.ui.SectionLabel
import app.ui.Spacing
import app.util.resolveModifier
import app.widgets.severityColor
import com.ixrerio.world.design.ResultSourceTag
import java.time.Instant

/** Mode 0 draws the body of the verdict panel; mode 1 draws the verdict list item. */
class VerdictCard : Function3<Any?, Any?, Any?, Any?> {
    @JvmField val mode: Int
    @JvmField val screening: AlertResult<Investigation>
    @JvmField val result: Investigation
    @JvmField val timestamp: Instant

    /**
     * Parameter order picks the mode. Screening first gives mode 1, the list item; result first
     * gives mode 0, the panel body. Swapping arguments at a call site changes what is drawn.
     */
    constructor(screening: AlertResult<Investigation>, result: Investigation, timestamp: Instant) {
        mode = 1
        this.screening = screening
        this.result = result
        this.timestamp = timestamp
    }

    /**
     * This constructor keeps the same fields as the other one; only the leading Investigation
     * selects mode 0.
     */
    constructor(result: Investigation, screening: AlertResult<Investigation>, timestamp: Instant) {
        mode = 0
        this.result = result
        this.screening = screening
        this.timestamp = timestamp
    }

    override operator fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (mode) {
            0 -> {
                val `$this$InversePanel` = scope as c0.y_2
                val `$composer` = composer as v0.l_2
                val `$changed` = (changed as Number).toInt()
                // When the change flags masked with 0x11 equal exactly 16 and y() holds, nothing
                // is drawn and only O() runs.
                if ((`$changed` and 0x11) == 16 && (`$composer` as v0.o_2).y()) {
                    (`$composer` as v0.o_2).O()
                } else {
                    val investigation = result
                    val score = investigation.riskScore
                    // The bands are tested from the top, so each one includes its lower bound. A
                    // score of 70 gives High, 69 and 55 give Elevated, 54 and 35 give Medium, and
                    // 34 or any negative score gives Low.
                    val tone = when {
                        score >= 70 -> "High"
                        score >= 55 -> "Elevated"
                        score >= 35 -> "Medium"
                        else -> "Low"
                    }

                    // With no active signals the card reads as clean whatever the score: a white
                    // headline, "None flagged" severity, no severity colors and no risk meter.
                    val clean = investigation.activeSignals.isEmpty()
                    val color = severityColor(tone, `$composer`)
                    val alignment = H0.d_2.U
                    val modifier = H0.o_2.a
                    val headerPolicy = c0.k0_2.a(c0.j_2.a, alignment, `$composer`, 48)
                    val impl = `$composer` as v0.o_2
                    val headerKeyHash = impl.P
                    val headerLocals = impl.n()
                    val headerModifier = resolveModifier(modifier, `$composer`)
                    val constructor = g1.k_2.b
                    impl.Z()
                    if (impl.O) {
                        impl.m(constructor)
                    } else {
                        impl.j0()
                    }
                    val setMeasurePolicy = g1.k_2.f
                    v0.v_2.x(setMeasurePolicy, headerPolicy, `$composer`)
                    val setLocals = g1.k_2.e
                    v0.v_2.x(setLocals, headerLocals, `$composer`)
                    val setKeyHash = g1.k_2.g
                    if (impl.O || impl.I() != headerKeyHash) {
                        Outlines.setKeyHash(headerKeyHash, impl, headerKeyHash, setKeyHash)
                    }
                    val setModifier = g1.k_2.d
                    v0.v_2.x(setModifier, headerModifier, `$composer`)
                    SectionLabel("Prism verdict", c0.n0_2.a(1.0f), 0L, 0, `$composer`, 6, 12)
                    val alertResult = screening
                    ResultSourceTag(alertResult, null, `$composer`, 0, 6)
                    impl.q(true)

                    val small = Spacing.small
                    v3.s_2.i(androidx.compose.foundation.layout.e_2.c(modifier, small), `$composer`)
                    val verdict = investigation.verdict
                    // The verdict "low-observed-risk" gets fixed wording. Any other verdict has
                    // every hyphen turned into a space, so "high-risk" shows as "high risk".
                    val verdictText = if (verdict == "low-observed-risk") "no flag observed" else verdict.replace('-', ' ')
                    // A blank verdict falls back to the tone band, so a score of 60 reads
                    // "Elevated risk".
                    val headline = if (verdictText.isBlank()) "$tone risk" else verdictText
                    impl.V(451191060)
                    val headlineColor = if (!clean) color.accent else RoomTheme.current(`$composer`).white
                    impl.q(false)
                    HeadlineText(headline, null, null, headlineColor, null, 2, `$composer`, 196608, 22)
                    v3.s_2.i(androidx.compose.foundation.layout.e_2.c(modifier, small), `$composer`)
                    val bodyStyle = AppTextStyles.body
                    val summaryColor = RoomTheme.current(`$composer`).white
                    r0.a0_2.b(investigation.summary, null, summaryColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, `$composer`, 0, 0, 65530)
                    v3.s_2.i(androidx.compose.foundation.layout.e_2.c(modifier, Spacing.medium), `$composer`)

                    val metricsPolicy = c0.k0_2.a(c0.j_2.g(Spacing.itemGap), H0.d_2.T, `$composer`, 0)
                    val metricsKeyHash = impl.P
                    val metricsLocals = impl.n()
                    val metricsModifier = resolveModifier(modifier, `$composer`)
                    impl.Z()
                    if (impl.O) {
                        impl.m(constructor)
                    } else {
                        impl.j0()
                    }
                    v0.v_2.x(setMeasurePolicy, metricsPolicy, `$composer`)
                    v0.v_2.x(setLocals, metricsLocals, `$composer`)
                    if (impl.O || impl.I() != metricsKeyHash) {
                        Outlines.setKeyHash(metricsKeyHash, impl, metricsKeyHash, setKeyHash)
                    }
                    v0.v_2.x(setModifier, metricsModifier, `$composer`)

                    // The screening result, narrowed to the risk score
                    val severityResult = when (alertResult) {
                        is Live -> Live(alertResult.value.riskScore, alertResult.provider, alertResult.checkedAt)
                        is Cached -> Cached(alertResult.value.riskScore, alertResult.provider, alertResult.checkedAt)
                        is Unavailable -> {
                            val reason = alertResult.reason
                            val fallback = alertResult.fallback
                            // An unavailable screening keeps its reason. A fallback, if present,
                            // is narrowed the same way and always rewrapped as Cached; no fallback
                            // stays null.
                            val mapped = if (fallback != null) {
                                Cached(fallback.value.riskScore, fallback.provider, fallback.checkedAt)
                            } else {
                                null
                            }
                            Unavailable(reason, mapped)
                        }
                    }
                    val severityColors = if (!clean) color else null
                    val severityText = if (!clean) tone else "None flagged"
                    val severityModifier = c0.n0_2.a(1.0f)
                    impl.V(-1959641798)
                    var severityFormat = impl.I()
                    val emptySlot = v0.k_2.a
                    // The formatter is built and stored only when the slot holds v0.k_2.a.
                    // ScreeningLambda(14) captures nothing from this pass, so later passes reuse
                    // the stored one.
                    if (severityFormat == emptySlot) {
                        severityFormat = ScreeningLambda(14)
                        impl.g0(severityFormat)
                    }
                    val severityFormatter = severityFormat as Function1<*, *>
                    var severityDescribe = Outlines.endAndRemember(impl, false, -1959640449)
                    if (severityDescribe == emptySlot) {
                        severityDescribe = ScreeningLambda(15)
                        impl.g0(severityDescribe)
                    }
                    val severityDescriber = severityDescribe as Function1<*, *>
                    impl.q(false)
                    val instant = timestamp
                    MetricRow("Severity", severityResult, severityFormatter, severityModifier, severityText, severityColors, severityDescriber, false, instant, `$composer`, 1573254, 128)

                    // The screening result, narrowed to the confidence score
                    val confidenceResult = when (alertResult) {
                        is Live -> Live(alertResult.value.confidenceScore, alertResult.provider, alertResult.checkedAt)
                        is Cached -> Cached(alertResult.value.confidenceScore, alertResult.provider, alertResult.checkedAt)
                        is Unavailable -> {
                            val reason = alertResult.reason
                            val fallback = alertResult.fallback
                            // This is the same narrowing as for severity, but to confidenceScore.
                            val mapped = if (fallback != null) {
                                Cached(fallback.value.confidenceScore, fallback.provider, fallback.checkedAt)
                            } else {
                                null
                            }
                            Unavailable(reason, mapped)
                        }
                    }
                    // The label comes from the investigation's own confidence, while the row's
                    // value comes from the screening's confidenceScore, so the two can differ.
                    val confidenceText = confidenceLabel(investigation.confidence)
                    val confidenceModifier = c0.n0_2.a(1.0f)
                    impl.V(-1959628427)
                    var confidenceFormat = impl.I()
                    if (confidenceFormat == emptySlot) {
                        confidenceFormat = ScreeningLambda(16)
                        impl.g0(confidenceFormat)
                    }
                    val confidenceFormatter = confidenceFormat as Function1<*, *>
                    var confidenceDescribe = Outlines.endAndRemember(impl, false, -1959627236)
                    if (confidenceDescribe == emptySlot) {
                        confidenceDescribe = ScreeningLambda(17)
                        impl.g0(confidenceDescribe)
                    }
                    val confidenceDescriber = confidenceDescribe as Function1<*, *>
                    impl.q(false)
                    // Colors are passed as null, so the confidence row is never tinted, unlike the
                    // severity row.
                    MetricRow("Confidence", confidenceResult, confidenceFormatter, confidenceModifier, confidenceText, null, confidenceDescriber, false, instant, `$composer`, 1573254, 160)
                    impl.q(true)
                    v3.s_2.i(androidx.compose.foundation.layout.e_2.c(modifier, Spacing.large), `$composer`)
                    // This matches the clean rule above: the meter appears only when at least one
                    // signal is active.
                    if (!clean) {
                        RiskMeter(score, 0, `$composer`)
                    }
                }
            }
            else -> {
                val `$this$item` = scope as e0.c_2
                val `$composer` = composer as v0.l_2
                val `$changed` = (changed as Number).toInt()
                if ((`$changed` and 0x11) == 16 && (`$composer` as v0.o_2).y()) {
                    (`$composer` as v0.o_2).O()
                } else {
                    // The list item fills its width and hands the same screening, result and
                    // timestamp to VerdictSection.
                    val modifier = fill(H0.o_2.a)
                    val investigation = result
                    val instant = timestamp
                    VerdictSection(screening, investigation, instant, modifier, `$composer`, 0)
                }
            }
        }
        return Unit
    }
}
