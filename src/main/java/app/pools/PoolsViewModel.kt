/*
 * Loads the dex pools of one chain and token through the repository and publishes the outcome as
 * one of several PoolsState values, together with a separate loading flag. Each call to load
 * cancels the job it replaces, resets or keeps the current state depending on restart, and then
 * maps the read result in a single coroutine. Only a successful read whose state is "read" and
 * whose pool list is non-empty builds rows: each pool gets a formatted gap against the exchange,
 * an age bucket and "Not given" fallbacks, plus young-pool warnings and a partial flag for the
 * list.
 */
package app.pools

import app.mapping.PoolLabels
import app.quote.SourceAttribution
import app.quote.UsdFormat
import app.sync.EmptyResult
import app.sync.FailedResult
import app.sync.MissingToken
import app.sync.ReadSucceeded
import app.sync.IxrerioRepository
import app.sync.WatchKeys
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrerio.world.data.remote.dto.PrismPoolsDto
import kotlin.math.absoluteValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Loads the dex pools of one token and turns them into rows for the pools screen.
 * A pool with no age is shown as "Not given".
 */
class PoolsViewModel(
    private val reads: IxrerioRepository,
    saved: SavedStateHandle,
) : ViewModel() {

    /** Chain and token from the saved arguments; the chain is normalized before use. */
    private val chain = WatchKeys.normalizeChain(saved.get<String>("chain").orEmpty())
    /**
     * Public so the screen can read the token; a missing argument becomes an empty string rather
     * than null.
     */
    val token: String = saved.get<String>("token").orEmpty()

    /**
     * Starts idle; the init load below replaces this value once the read finishes.
     */
    private val _state = MutableStateFlow<PoolsState>(IdleState)
    val state: StateFlow<PoolsState> = _state.asStateFlow()

    /** One load in flight at a time: a new load cancels the one it replaces. */
    private var loadJob: Job? = null

    /**
     * True only while a reload started with restart false is running; a restart load, including
     * the first one from init, leaves it false.
     */
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    init {
        // The first load uses restart, so the screen starts idle rather than showing a loading
        // flag over nothing.
        load(restart = true)
    }

    /** Reads again, keeping a shown list on screen while the read runs. */
    fun retry() = load(restart = false)

    /**
     * Loads the pools again. Unless [restart] is set, a shown list stays until
     * the new one lands while [loading] is true; otherwise the state goes back
     * to idle.
     */
    fun load(restart: Boolean) {
        // The previous job is cancelled before the state is reset, so two loads never run side by
        // side.
        loadJob?.cancel()
        // Example: a retry while PoolsListed is shown keeps the list, but a retry while
        // PoolsFailed is shown goes back to IdleState.
        if (restart || _state.value !is PoolsListed) _state.value = IdleState
        _loading.value = !restart
        loadJob = viewModelScope.launch {
            // The repository is given both the deserializer for PrismPoolsDto and the fetch to
            // run; its answer is one of the five cases matched below.
            val read = reads.readRemote(
                deserializer = PrismPoolsDto.serializer(),
                runFetch = {
                    reads.pools(chain, token)
                },
            )
            // A null read maps back to IdleState rather than to an error.
            _state.value = when (read) {
                null -> IdleState
                is EmptyResult -> EmptyState
                is MissingToken -> PoolsSaid("No pools were found for this token.")
                is FailedResult -> PoolsFailed(read.reason)
                is ReadSucceeded -> {
                    val pools = read.value
                    // A blank sentence counts as absent, so the fallback texts below apply; a
                    // present one has its sources scrubbed.
                    val sentence = pools.sentence?.takeIf(String::isNotBlank)
                        ?.let(SourceAttribution::scrubSources)
                    when {
                        // "unavailable" is checked first; heldAt is kept only when positive and is
                        // read as epoch milliseconds.
                        pools.state == "unavailable" -> PoolsUnavailable(
                            sentence ?: "Pools could not be read.",
                            pools.heldAt?.takeIf { it > 0 }
                                ?.let { java.time.Instant.ofEpochMilli(it.toLong()) },
                        )
                        // Any other state than "read", or a read with no pools, shows a sentence
                        // instead of rows.
                        pools.state != "read" || pools.pools.isEmpty() -> PoolsSaid(
                            sentence ?: "No pools were found for this token.",
                        )
                        else -> {
                            val divergence = pools.divergence
                            // Gaps are looked up by pairAddress; if two counted entries share an
                            // address, associateBy keeps the last.
                            val gapByPool = divergence?.counted.orEmpty()
                                .associateBy { it.pairAddress }

                            // distinctBy keeps the first pool for each pairAddress, so the row
                            // keys stay unique.
                            val rows = pools.pools.distinctBy { it.pairAddress }.map { pool ->
                                val gap = gapByPool[pool.pairAddress]?.gapPct
                                val price = pool.priceUsd?.let(UsdFormat::formatUsd)

                                // Without a gap, the row says why the pool was not compared.
                                val vsCex = if (gap != null) {
                                    val pct = gap.toDouble()
                                    val magnitude = kotlin.math.abs(pct)
                                    // Zero gets "+"; a NaN gets "-" here but is then caught by the
                                    // finiteness check.
                                    val sign = if (pct >= 0) "+" else "-"
                                    // A gap that is not a finite number (infinite or NaN)
                                    // cannot be formatted, so it is not compared.
                                    if (!(magnitude.absoluteValue <= Double.MAX_VALUE)) {
                                        "Not compared"
                                    } else {
                                        // Examples: -0.004 gives "-under 0.01%", 0.456 gives
                                        // "+0.46%", 12.34 gives "+12.3%", 1534.6 gives "+1,535%";
                                        // Locale.US fixes the dot and the comma grouping.
                                        sign + when {
                                            magnitude < 0.01 -> "under 0.01%"
                                            magnitude < 1.0 -> "%.2f%%".format(java.util.Locale.US, magnitude)
                                            magnitude < 1_000.0 -> "%.1f%%".format(java.util.Locale.US, magnitude)
                                            else -> "%,d%%".format(java.util.Locale.US, Math.round(magnitude))
                                        }
                                    }
                                } else {
                                    // Reasons are checked in order and the first that holds wins:
                                    // with a price but 150,000 USD of liquidity the row says "Too
                                    // thin to compare" even if no trade happened.
                                    when {
                                        pool.priceUsd == null -> "No price given"
                                        pool.liquidityUsd == null || pool.liquidityUsd!!.toDouble() < 200_000.0 ->
                                            "Too thin to compare"
                                        pool.trades1h == null || pool.trades1h!!.toDouble() < 1.0 ->
                                            "No trade in the last hour"
                                        else -> "Not compared"
                                    }
                                }

                                val age = pool.ageMs?.let {
                                    // Integer division truncates, so 90 minutes is 1 hour; a
                                    // negative age also falls to "under an hour".
                                    val hours = it.toDouble().toLong() / 3_600_000L
                                    when {
                                        hours < 1 -> "under an hour"
                                        hours < 48 -> "$hours hour${if (hours == 1L) "" else "s"}"
                                        // Days are whole: 48 hours gives "2 days", 89 days stays
                                        // in days, 90 days gives 90 / 30.44, shown as "2 months".
                                        hours / 24 < 90 -> "${hours / 24} days"
                                        ((hours / 24) / 365.25).toLong() < 2 -> "${((hours / 24) / 30.44).toLong()} months"
                                        else -> "${((hours / 24) / 365.25).toLong()} years"
                                    }
                                } ?: "Not given"

                                // Each missing number is shown as "Not given" instead of leaving
                                // the cell empty.
                                PoolRow(
                                    key = pool.pairAddress,
                                    pair = pool.pair,
                                    dex = PoolLabels.label(pool),
                                    liquidity = pool.liquidityUsd?.let(UsdFormat::formatCompactUsd)
                                        ?: "Not given",
                                    volume = pool.volume24hUsd?.let(UsdFormat::formatCompactUsd)
                                        ?: "Not given",
                                    price = price ?: "Not given",
                                    gap = vsCex,
                                    age = age,
                                    young = pool.young?.isNotBlank() == true,
                                )
                            }

                            // The rows and warnings are handed over as ArrayList values.
                            PoolsListed(
                                rows = ArrayList(rows),
                                // Every young pool gets a warning.
                                young = pools.pools
                                    .filter { it.young?.isNotBlank() == true }
                                    .map {
                                        // Warnings are built from the full pool list, not the
                                        // deduplicated rows, and each is scrubbed of sources.
                                        SourceAttribution.scrubSources(
                                            "${it.pair} on ${PoolLabels.label(it)}: ${it.young}",
                                        )
                                    }.let(::ArrayList),
                                sentence = sentence,
                                divergence = divergence?.sentence
                                    ?.takeIf { it.isNotBlank() }
                                    ?.let(SourceAttribution::scrubSources),
                                boardPrice = divergence?.boardPriceUsd
                                    ?.takeIf { it > 0 }
                                    ?.let(UsdFormat::formatUsd),
                                observedAt = pools.source?.observedAt
                                    ?.let { runCatching { java.time.Instant.parse(it) }.getOrNull() },
                                partial = pools.pools.any {
                                    // The list is marked partial when any pool lacks liquidity,
                                    // volume, price or age; trades1h is not part of this test.
                                    it.liquidityUsd == null || it.volume24hUsd == null ||
                                        it.priceUsd == null || it.ageMs == null
                                },
                            )
                        }
                    }
                }
            }
            // Cleared only after the new state is written, so the screen never sees loading end
            // before the result arrives.
            _loading.value = false
        }
    }
}
