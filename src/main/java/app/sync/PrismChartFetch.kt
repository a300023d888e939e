package app.sync

import okhttp3.ResponseBody
import retrofit2.Response

/** The chart call for one asset over a range, for [IxrerioRepository.runSafely]. */
internal class PrismChartFetch(
    private val reads: IxrerioRepository,
    private val chain: String,
    private val asset: String,
    private val range: String,
) : suspend () -> Response<ResponseBody> {
    override suspend fun invoke(): Response<ResponseBody> = reads.api.prismChart(chain, asset, range)
}

/** The compare call for a basket over a [range], the ids sent comma-separated, for [IxrerioRepository.runSafely]. */
internal class PrismCompareFetch(
    private val reads: IxrerioRepository,
    private val range: String,
    private val assets: List<String>,
) : suspend () -> Response<ResponseBody> {
    override suspend fun invoke(): Response<ResponseBody> = reads.api.prismCompare(range, assets.joinToString(","))
}
