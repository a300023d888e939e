/*
 * Turns dashboard, device-session and investigation transfer objects into the app's dashboard
 * models, parsing timestamps through UiSupport.parseInstantOrNow. For investigations, text passes
 * through SourceAttribution.scrubSources. Signals whose source mentions "Malicious Address" are
 * relabelled: "clear" becomes "no-match" with a dated note, and "unknown" becomes "not-checked".
 */
package app.mapping

import app.dashboard.DashboardActivity
import app.dashboard.DashboardOverview
import app.dashboard.DashboardPayment
import app.dashboard.DashboardProject
import app.dashboard.DeviceSession
import app.dashboard.Investigation
import app.dashboard.InvestigationSignal
import app.dashboard.InvestigationSource
import app.dashboard.TradingOverview
import app.quote.SourceAttribution
import app.uikit.UiSupport
import com.ixrerio.world.data.remote.dto.DashboardDto
import com.ixrerio.world.data.remote.dto.DeviceSessionDto
import com.ixrerio.world.data.remote.dto.InvestigationDto

/**
 * Copies each list into a new ArrayList and builds a TradingOverview from the trading totals, in
 * positional order.
 */
fun DashboardDto.toDashboardModel(): DashboardOverview =
    DashboardOverview(
        ArrayList(projects.map { DashboardProject(it.id, it.name, it.status) }),
        ArrayList(payments.map { DashboardPayment(it.id, it.label, it.amount, it.status) }),
        ArrayList(activity.map { DashboardActivity(it.id, it.text, it.time) }),
        TradingOverview(
            trading.connectedCredentials,
            trading.liveCredentials,
            trading.activeBots,
            trading.totalBalanceUsd,
            trading.availableBalanceUsd,
            trading.netPnlUsd
        )
    )

fun DeviceSessionDto.toDeviceSessionModel(): DeviceSession =
    DeviceSession(
        id = id,
        label = label,
        platform = platform,
        appVersion = appVersion,
        createdAt = UiSupport.parseInstantOrNow(createdAt),
        lastSeenAt = UiSupport.parseInstantOrNow(lastSeenAt),
        current = current
    )

// Address-screen signals that came back clear or unanswered are relabelled
// as "no-match" / "not-checked" so they never read as a clearance.
fun InvestigationDto.toInvestigationModel(): Investigation =
    Investigation(
        target = target,
        chain = chain,
        kind = kind,
        generatedAt = UiSupport.parseInstantOrNow(generatedAt),
        verdict = verdict,
        riskScore = riskScore,
        confidenceScore = confidenceScore,
        providerCount = providerCount,
        headline = SourceAttribution.scrubSources(headline),
        action = SourceAttribution.scrubSources(action),
        limitation = SourceAttribution.scrubSources(limitation),
        signals = signals.map { dto ->
            val honestClear = dto.state == "clear" &&
                dto.source.contains("Malicious Address", ignoreCase = true)
            // Both flags need the source match, so signals from any other source fall through to
            // the else branches and keep their own state and detail.
            val honestUncovered = dto.state == "unknown" &&
                dto.source.contains("Malicious Address", ignoreCase = true)
            val detail = when {
                honestClear -> {
                    // A source such as "X Malicious Address" gives "X", and a blank prefix gives
                    // "provider". The search for " Malicious" is case-sensitive, so if that exact
                    // text is missing, the whole source name is used.
                    val provider = dto.source.substringBefore(" Malicious").ifBlank { "provider" }
                    val datePart = generatedAt.let {
                        // When the 11th character is T, this keeps characters 0–9, a space,
                        // characters 11–15 and " UTC". Hours and minutes stay and seconds drop.
                        // Shorter or differently shaped strings are shown as received.
                        if (it.length >= 16 && it[10] == 'T') it.substring(0, 10) + " " + it.substring(11, 16) + " UTC" else it
                    }
                    "No match in $provider data, read $datePart. This is not a clearance."
                }
                honestUncovered -> "Not checked: the provider answered without a value for this field."
                else -> dto.detail
            }
            // Mirrors the detail switch above, so a relabelled state always comes with its
            // matching explanatory detail.
            val state = when {
                honestClear -> "no-match"
                honestUncovered -> "not-checked"
                else -> dto.state
            }
            // Only the detail is scrubbed here; label and source pass through unchanged.
            InvestigationSignal(
                label = dto.label,
                severity = dto.severity,
                state = state,
                detail = SourceAttribution.scrubSources(detail),
                source = dto.source
            )
        },
        sources = sources.map { InvestigationSource(it.provider, it.status, it.detail) }
    )
