package app.sync

import app.mapping.parseResponse
import com.ixrerio.world.data.remote.IxrerioApi
import com.ixrerio.world.data.remote.dto.EntityListDto
import com.ixrerio.world.data.remote.dto.EntityLookupDto
import com.ixrerio.world.data.remote.dto.GlobalMarketDto
import com.ixrerio.world.data.remote.dto.PrismChartDto
import com.ixrerio.world.data.remote.dto.PrismCompareDto
import com.ixrerio.world.data.remote.dto.PrismPoolsDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Every public call returns a FetchResult instead of throwing. Only cancellation escapes.
 */
class IxrerioRepository(
    val api: IxrerioApi,
    private val json: Json,
    private val io: CoroutineDispatcher,
) {

    // ---- PRISM ------------------------------------------------------------

    /** [runSafely] by the names the pools screen uses. */
    suspend fun <T> readRemote(
        deserializer: KSerializer<T>,
        runFetch: suspend () -> Response<ResponseBody>,
    ): FetchResult<T> = runSafely(deserializer, runFetch)

    /** The raw pools call, for [readRemote]. */
    suspend fun pools(chain: String, token: String): Response<ResponseBody> = api.prismPools(chain, token)

    /** One entity's read, as the entity page reads it. */
    suspend fun lookupEntity(slug: String): EntityRead<EntityLookupDto> = prismEntity(slug)

    /** The global regime. */
    suspend fun prismGlobal(): FetchResult<GlobalMarketDto> =
        runSafely(GlobalMarketDto.serializer()) { api.prismGlobal() }

    /** One entity's read. */
    suspend fun prismEntity(id: String): FetchResult<EntityLookupDto> =
        runSafely(EntityLookupDto.serializer()) { api.prismEntity(id) }

    /** Both pools' aggregate read in one call. */
    suspend fun prismPools(first: String, second: String): FetchResult<PrismPoolsDto> =
        runSafely(PrismPoolsDto.serializer()) { api.prismPools(first, second) }

    /** Several entities compared in one call; the ids are sent comma-separated. */
    suspend fun prismCompare(key: String, entities: List<String>): FetchResult<PrismCompareDto> =
        runSafely(PrismCompareDto.serializer()) { api.prismCompare(key, entities.joinToString(",")) }

    /** The series for one leg over a range. */
    suspend fun prismChart(leg: String, from: String, to: String): FetchResult<PrismChartDto> =
        runSafely(PrismChartDto.serializer()) { api.prismChart(leg, from, to) }

    /** Every entity PRISM can name. */
    suspend fun prismEntities(): FetchResult<EntityListDto> =
        runSafely(EntityListDto.serializer()) { api.prismEntities() }

    /**
     * Runs the call on the IO dispatcher and decodes the success or error body; network
     * failures and unreadable answers become [Failed], cancellation is rethrown.
     */
    suspend fun <T> runSafely(
        serializer: KSerializer<T>,
        block: suspend () -> Response<ResponseBody>,
    ): FetchResult<T> = withContext(io) {
        // The call and the body read both run on io, so the blocking read stays off the caller's
        // dispatcher.
        try {
            val response = block()
            // Error bodies are read too, so parseResponse sees the status code alongside the text.
            // A missing body is passed on as an empty string.
            val body = if (response.isSuccessful) response.body() else response.errorBody()
            // use closes the body once it is read. string() reads it fully and can only be called
            // once.
            val text = body?.use { it.string() }
            parseResponse(response.code(), text ?: "", serializer, false, json)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            // This covers connection failures and a body read that is cut short.
            Failed("Could not reach api.example. Check the connection and try again.")
        } catch (e: Exception) {
            // Any other exception from the call or the decoding is reported as an unreadable
            // answer.
            Failed("The answer came in a form this app cannot read. Updating the app may fix it.")
        }
    }

}
