/*
 * Maps a report history transfer object into ReportHistory, converting each export field by field
 * and carrying the monthly usage count and limit over unchanged.
 */
package app.mapping

import app.dashboard.ReportExport
import app.dashboard.ReportHistory
import com.ixrerio.world.data.remote.dto.ReportHistoryDto

import java.time.Instant

/**
 * An export whose createdAt fails to parse gets the epoch as its creation time, so the list is
 * still built.
 */
fun ReportHistoryDto.toReportHistoryModel(): ReportHistory =
    ReportHistory(
        exports = exports.map { dto ->
            ReportExport(
                id = dto.id,
                roomId = dto.roomId,
                roomTitle = dto.roomTitle,
                format = dto.format,
                status = dto.status,
                watermarked = dto.watermarked,
                byteSize = dto.byteSize,
                sourceAppendix = dto.sourceAppendix,
                createdAt = runCatching { Instant.parse(dto.createdAt) }.getOrElse { Instant.EPOCH }
            )
        },
        usedThisMonth = usedThisMonth,
        limit = limit
    )
