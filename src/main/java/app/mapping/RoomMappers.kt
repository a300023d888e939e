/*
 * Converts room payloads into domain models. Evidence is mapped both ways, while room lists and
 * room details are mapped one way only. Every timestamp goes through parseInstant, which returns
 * null for blank or malformed text. Optional times stay null, and required ones fall back to
 * Instant.EPOCH. The detail mapper reuses the evidence mapper, so evidence inside a room and
 * evidence sent alone are converted the same way.
 */
package app.mapping

import app.dashboard.ResearchRoom
import app.dashboard.RoomBoard
import app.dashboard.RoomEvidence
import app.dashboard.RoomExport
import app.dashboard.RoomMetric
import app.dashboard.RoomSummary
import app.dashboard.WorkspaceAllowance
import com.ixrerio.world.data.remote.dto.RoomDetailDto
import com.ixrerio.world.data.remote.dto.RoomEvidenceDto
import com.ixrerio.world.data.remote.dto.RoomListDto
import com.ixrerio.world.data.remote.dto.RoomMetricDto
import java.time.Instant

/**
 * Maps the room DTOs to the [app.dashboard.ResearchRoom] domain models and
 * back. Allowance lives on the board, not each room, so [toListDomain]
 * carries it. Timestamps are parsed defensively; unparseable ones become null
 * (or the epoch where a time is required) rather than throwing.
 */

internal fun parseInstant(value: String): Instant? =
    value.takeIf { it.isNotBlank() }
        ?.let { runCatching { Instant.parse(it) }.getOrNull() }

/**
 * observedAt becomes null when it is blank or unparseable. A round trip through toEvidenceDto
 * turns that null into an empty string, so the text "not-a-date" comes back as "" rather than as
 * itself.
 */
internal fun RoomEvidenceDto.toEvidenceDomain() = RoomEvidence(
    title = title,
    statement = statement,
    provider = provider,
    confidence = confidence,
    observedAt = parseInstant(observedAt),
    sourceUrl = sourceUrl,
    metrics = metrics.map { RoomMetric(label = it.label, value = it.value) },
)

/** Inverse of [toEvidenceDomain], for sending evidence back over the wire. */
internal fun RoomEvidence.toEvidenceDto() = RoomEvidenceDto(
    title = title,
    statement = statement,
    provider = provider,
    confidence = confidence,
    observedAt = observedAt?.toString().orEmpty(),
    sourceUrl = sourceUrl,
    metrics = metrics.map { RoomMetricDto(label = it.label, value = it.value) },
)

/**
 * Only used and limit come from the payload. delayMinutes is fixed at 0 and pushRouting at false.
 * A missing latestObservedAt stays null, while a bad updatedAt becomes EPOCH, so such rooms read
 * as the oldest.
 */
internal fun RoomListDto.toListDomain() = RoomBoard(
    rooms = rooms.map { room ->
        RoomSummary(
            id = room.id,
            title = room.title,
            summary = room.summary,
            roomType = room.roomType,
            status = room.status,
            chain = room.chain,
            target = room.target,
            evidenceCount = room.evidenceCount,
            caveatCount = room.caveatCount,
            exportCount = room.exportCount,
            latestProvider = room.latestProvider,
            latestObservedAt = room.latestObservedAt?.let { parseInstant(it) },
            updatedAt = parseInstant(room.updatedAt) ?: Instant.EPOCH,
        )
    },
    allowance = WorkspaceAllowance(
        used = used,
        limit = limit,
        delayMinutes = 0,
        pushRouting = false,
    ),
    plan = plan,
)

/**
 * Evidence order and caveats pass through unchanged. Each export's createdAt, like the room's
 * updatedAt, falls back to EPOCH when it cannot be parsed.
 */
internal fun RoomDetailDto.toDomain() = ResearchRoom(
    id = id,
    title = title,
    summary = summary,
    roomType = roomType,
    status = status,
    chain = chain,
    target = target,
    evidence = evidence.map { it.toEvidenceDomain() },
    caveats = caveats,
    exports = exports.map { exp ->
        RoomExport(
            id = exp.id,
            format = exp.format,
            status = exp.status,
            watermarked = exp.watermarked,
            createdAt = parseInstant(exp.createdAt) ?: Instant.EPOCH,
        )
    },
    updatedAt = parseInstant(updatedAt) ?: Instant.EPOCH,
)
