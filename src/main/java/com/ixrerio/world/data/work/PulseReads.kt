package com.ixrerio.world.data.work

import app.sync.WorldRepository
import com.ixrerio.world.widget.PulseWidget
import java.util.Locale
import kotlinx.coroutines.flow.first

/**
 * The widget's drift rows: each watched token that the board holds, with its 24-hour change
 * signed to one decimal, as the regime sync publishes them.
 */
internal suspend fun WorldRepository.recentPulses(): List<PulseWidget.Companion.WidgetRow> =
    settingsStore.observeWatches().first()
        .filter { it.kind == "token" }
        .mapNotNull { findCachedItem(it.chain, it.target) }
        .map {
            PulseWidget.Companion.WidgetRow(
                symbol = it.symbol,
                chain = it.chain,
                slug = it.slug,
                change = String.format(Locale.ROOT, "%+.1f", it.change24hPercent),
            )
        }
