package app.dashboard

import java.time.Instant

/** A held investigation — what was looked at, the reading at the time, and how it has moved since. */
data class WatchEntry(
    val id: String,
    val kind: String,
    val chain: String,
    val target: String,
    val symbol: String,
    val label: String?,
    val note: String?,
    val pinned: Boolean,
    val entryPriceUsd: Double?,
    val entryRiskLevel: String?,
    val savedAt: Instant?,
    val current: WatchCurrent?,
    val drift: WatchDrift?,
) {
    /** Name to show: the symbol, else the label, else the (shortened) target. */
    val displayName: String
        get() = when {
            // A whitespace-only symbol counts as absent.
            symbol.isNotBlank() -> symbol
            // A blank label is still used; only null skips it.
            label != null -> label
            // A 42-character target shows as 8 characters, an ellipsis and 6 more.
            target.length > 20 -> target.take(8) + "…" + target.takeLast(6)
            else -> target
        }

    /** Whether the entry is pinned on the watch list ([pinned]). */
    val isWatched: Boolean get() = pinned

    /** The price when it was saved ([entryPriceUsd]). */
    val savedPrice: Double? get() = entryPriceUsd

    /** The watched target ([target]), as the board opens it. */
    val slug: String get() = target
}
