/*
 * Saves an investigation as a local case row keyed by source id and trimmed query, and returns the
 * case id. It first reads any existing case for that pair, then builds a CaseEntity in which fresh
 * investigation data wins and existing fields fill the gaps, and writes it in a transaction.
 * Saving again for the same pair reuses the id, creation time, status and starred flag.
 */
package app.sync

import androidx.room.util.performSuspending
import app.dashboard.Investigation
import app.store.CaseEntity
import app.store.CaseInsert
import app.store.CaseLookup
import com.ixrerio.world.data.remote.dto.InvestigationDto
import com.ixrerio.world.data.remote.dto.InvestigationSignalDto
import com.ixrerio.world.data.remote.dto.InvestigationSourceDto
import app.dashboard.ProviderLabels
import java.util.UUID

class SaveInvestigationAction(
    private val repository: WorldRepository,
    private val sourceId: String,
    private val query: String,
    private val kind: String,
    private val investigation: Investigation?,
) {
    suspend operator fun invoke(): String {
        // One timestamp serves as updatedAt, as createdAt for a new case, and as observedAt when
        // no investigation is given.
        val now = System.currentTimeMillis()
        val store = repository.alertDb
        val cleanQuery = query.trim()
        // Read-only lookup, outside a transaction.
        val existing = performSuspending(store.database, true, false, CaseLookup(sourceId, cleanQuery))
        // A new random UUID is used only when no case exists, so repeated saves for the same
        // source and query reuse one id.
        val id = existing?.id ?: UUID.randomUUID().toString()
        // The title falls back from the investigation headline to the stored title, then to
        // "Investigation"; a new case always starts with status "Open".
        val title = investigation?.headline ?: existing?.title ?: "Investigation"
        val status = existing?.status ?: "Open"
        // With an investigation, its fields, signals and sources are encoded to JSON via
        // InvestigationDto; with null, the stored JSON is kept, and that may itself be null.
        val json = investigation?.let {
            repository.json.encodeToString(
                InvestigationDto.serializer(),
                InvestigationDto(
                    target = it.target,
                    chain = it.chain,
                    kind = it.kind,
                    generatedAt = it.generatedAt.toString(),
                    verdict = it.verdict,
                    riskScore = it.riskScore,
                    confidenceScore = it.confidenceScore,
                    providerCount = it.providerCount,
                    headline = it.headline,
                    action = it.action,
                    limitation = it.limitation,
                    signals = it.signals.map {
                        InvestigationSignalDto(
                            it.label,
                            it.severity,
                            it.state,
                            it.detail,
                            it.source
                        )
                    },
                    sources = it.sources.map {
                        InvestigationSourceDto(
                            it.provider,
                            it.status,
                            it.detail
                        )
                    },
                ),
            )
        } ?: existing?.investigationJson
        // Write inside a transaction.
        performSuspending(store.database, false, true, CaseInsert(store, CaseEntity(
                id = id,
                chain = sourceId,
                kind = kind,
                target = cleanQuery,
                title = title,
                status = status,
                investigationJson = json,
                createdAt = existing?.createdAt ?: now,
                updatedAt = now,
                starred = existing?.starred ?: false,
                provider = investigation?.let {
                    ProviderLabels.providerCountLabel(
                        it.providerCount
                    )
                }
                    ?: existing?.provider.orEmpty(),
                observedAt = investigation?.generatedAt?.toEpochMilli() ?: now,
            )))
        return id
    }
}
