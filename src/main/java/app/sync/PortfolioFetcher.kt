package app.sync

import app.quote.AlertResult
import app.quote.Live
import app.quote.Unavailable
import app.dashboard.Holding
import app.dashboard.PortfolioRead
import kotlinx.coroutines.CancellationException
import java.time.Instant

/**
 * Loads the portfolio for one address from the API and maps it to a
 * [PortfolioRead]. Any failure is reported as [Unavailable].
 */
internal class PortfolioFetcher(
  private val repository: WorldRepository,
  private val address: String,
  private val chain: String,
) {
  /**
   * Any exception thrown here, from the call or from mapping, becomes Unavailable.
   */
  suspend fun fetch(): AlertResult = try {
    // Only chain is trimmed; address is passed exactly as given.
    val dto = repository.api.portfolio(chain.trim(), address)
    // An unparseable fetchedAt falls back to the current time rather than failing the read.
    Live(
      PortfolioRead(
        chain = dto.chain,
        address = dto.address,
        provider = dto.provider,
        holdings = dto.holdings.map { h ->
          Holding(
            symbol = h.symbol, name = h.name, amount = h.amount, valueUsd = h.valueUsd,
            native = h.native, unpricedReason = h.unpricedReason,
            prismScore = h.prismScore, riskLevel = h.riskLevel,
            change24hPct = h.change24hPct,
            // A blank contract means no token address is known.
            contract = h.contract?.takeIf { it.isNotBlank() },
            amountKnown = h.amountKnown,
            // The read names the wallet's chain once, for all its holdings.
            chain = dto.chain,
          )
        },
        totalValueUsd = dto.totalValueUsd,
        pricedCount = dto.pricedCount,
        unpricedCount = dto.unpricedCount,
        coverage = dto.coverage,
        weightedPrismScore = dto.weightedPrismScore,
        concentrationSymbol = dto.concentration?.symbol,
        concentrationSharePct = dto.concentration?.sharePct,
        riskFlags = dto.riskFlags,
        caveat = dto.caveat,
      ),
      at = runCatching { Instant.parse(dto.fetchedAt) }.getOrElse { Instant.now() },
      provider = dto.provider,
    )
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    // Nothing was fetched, so there is no timestamp.
    Unavailable(reason = repository.describeError(e), lastKnown = null)
  }
}
