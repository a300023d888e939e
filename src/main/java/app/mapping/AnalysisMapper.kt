/*
 * Converts an analysis transfer object into the dashboard's DeepAnalysis model, copying fields
 * directly and mapping each evidence and provider entry.
 */
package app.mapping

import app.dashboard.DeepAnalysis
import app.dashboard.ProviderReadiness
import com.ixrerio.world.data.remote.dto.AnalysisDto

import java.time.Instant

fun AnalysisDto.toAnalysisModel(): DeepAnalysis =
    DeepAnalysis(
        target = target,
        kind = kind,
        chain = chain,
        generatedAt = runCatching { Instant.parse(generatedAt) }.getOrElse { Instant.now() },
        mode = mode,
        providerCount = providerCount,
        coverageScore = coverageScore,
        headline = headline,
        caveat = caveat,
        evidence = evidence.map { it.toEvidenceDomain() },
        providers = providers.map { ProviderReadiness(it.name, it.readiness, it.configured) }
    )
