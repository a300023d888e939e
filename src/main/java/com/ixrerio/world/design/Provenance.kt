package com.ixrerio.world.design

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.board.formatMarkTime
import app.quote.AlertResult
import app.quote.Cached
import app.quote.Live
import app.quote.ProvenanceCard
import app.ui.RoomTheme
import app.ui.TabularTextStyles
import java.time.Instant
import java.time.ZoneId

/**
 * Where a reading comes from: its state as the status caption words it ([statusCaption], demo data
 * included), with the provider and read time of a live or held reading.
 */
fun provenanceOf(status: AlertResult, demo: Boolean): ProvenanceCard<AlertResult> {
    val caption = statusCaption(status, demo)
    return when (status) {
        is Live -> ProvenanceCard(status, status.at, "$caption \u00b7 ${status.provider}")
        is Cached -> ProvenanceCard(status, status.at, "$caption \u00b7 ${status.provider}")
        else -> ProvenanceCard(status, null, caption)
    }
}

/** One line telling [card]'s source and when it was read; "Not read yet" when it has neither. */
@Composable
fun ProvenanceLine(card: ProvenanceCard<*>, modifier: Modifier = Modifier) {
    val readAt = card.readAt
    val parts = listOfNotNull(card.source, readAt?.let { "read " + formatMarkTime(it, Instant.now(), ZoneId.systemDefault()) })
    Text(
        parts.joinToString(" \u00b7 ").ifEmpty { "Not read yet" },
        modifier,
        color = RoomTheme.LocalRoomColors.current.muted,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = TabularTextStyles.label,
    )
}
