package app.mapping

import app.dashboard.ApiKey
import app.dashboard.ApiKeyBoard
import com.ixrerio.world.data.remote.dto.ApiKeyListDto

import java.time.Instant

/**
 * Maps the API key list. The comma-separated `scopes` field is split into
 * trimmed, non-empty entries; optional dates that are missing or malformed
 * become null.
 */
fun ApiKeyListDto.toApiKeyListModel(): ApiKeyBoard =
    ApiKeyBoard(
        keys = keys.map { dto ->
            ApiKey(
                id = dto.id,
                name = dto.name,
                prefix = dto.prefix,
                scopes = dto.scopes
                    .split(',')
                    .map { it.trim() }
                    .filter { it.isNotEmpty() },
                callsToday = dto.callsToday,
                quotaPerDay = dto.quotaPerDay,
                totalCalls = dto.totalCalls,
                lastUsedAt = parseInstantOrNull(dto.lastUsedAt),
                revokedAt = parseInstantOrNull(dto.revokedAt),
                // A missing or malformed creation time falls back to the epoch.
                createdAt = parseInstantOrNull(dto.createdAt) ?: Instant.EPOCH
            )
        },
        used = used,
        limit = limit,
        quotaPerDay = quotaPerDay,
        plan = plan
    )

/** Parses an ISO-8601 instant; null, blank or malformed input gives null. */
fun parseInstantOrNull(raw: String?): Instant? =
    raw
        ?.takeIf { it.isNotBlank() }
        ?.let { runCatching { Instant.parse(it) }.getOrNull() }
