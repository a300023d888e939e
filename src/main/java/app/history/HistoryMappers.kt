package app.history

import app.rewind.StoredBoard
import app.rewind.StoredBoardRow
import com.ixrerio.world.data.remote.dto.PrismHistoryBoardDto
import com.ixrerio.world.data.remote.dto.PrismHistoryMarksDto
import com.ixrerio.world.data.rewind.RewindMark
import java.time.Instant

/** The `at` query value for the reading at [at] (epoch milliseconds). */
fun markParam(at: Long): String = at.toString()

/** What a reader is told when the history endpoint answers with HTTP [code]. */
fun httpErrorMessage(code: Int): String = when (code) {
    404 -> "No stored board is kept for that reading. Try another reading."
    429 -> "Too many attempts. Wait a moment and try again."
    in 500..599 -> "Ixrerio is temporarily unavailable."
    else -> "The stored board could not be read (HTTP $code). Try another reading."
}

/** The stored board for the reading at [at]; rows without a price are left out. */
fun PrismHistoryBoardDto.toStoredBoard(at: Long): StoredBoard {
    val readAt = Instant.ofEpochMilli(at)
    val boardRows = rows.mapNotNullTo(ArrayList()) { row ->
        val price = row.priceUsd ?: return@mapNotNullTo null
        StoredBoardRow(
            chain = row.chain,
            slug = row.slug,
            symbol = row.symbol,
            priceUsd = price,
            volume24hUsd = row.volume24hUsd,
            liquidityUsd = row.liquidityUsd,
            prismScore = row.prismScore?.toInt(),
            riskLevel = row.riskLevel,
            estimated = row.estimated,
            observed = row.origin == "observed",
            provider = row.provider.ifBlank { source },
            observedAt = parseInstant(row.observedAt) ?: readAt,
            ageSeconds = row.ageSeconds,
        )
    }
    return StoredBoard(readAt, boardRows, oldestObservedAt?.let(::parseInstant))
}

/** The server's stored readings as marks, each a held board with its token count. */
fun PrismHistoryMarksDto.toRewindMarks(): List<RewindMark> = marks.mapNotNull { mark ->
    parseInstant(mark.at)?.let { RewindMark(it.toEpochMilli(), source, "held", rows = mark.tokens) }
}

private fun parseInstant(value: String): Instant? = runCatching { Instant.parse(value) }.getOrNull()
