package app.sync

import app.mapping.parseResponse
import com.ixrerio.world.data.remote.IxrerioApi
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
    private val api: IxrerioApi,
    private val json: Json,
    private val io: CoroutineDispatcher,
) {

    // ---- PRISM ------------------------------------------------------------

    /** The global regime. */
    suspend fun prismGlobal(): FetchResult =
        runSafely(GlobalResponse.serializer()) { api.prismGlobal() }

    /** One entity's read. */
    suspend fun prismEntity(id: String): FetchResult =
        runSafely(EntityResponse.serializer()) { api.prismEntity(id) }

    /** Both pools' aggregate read in one call. */
    suspend fun prismPools(first: String, second: String): FetchResult =
        runSafely(PoolsResponse.serializer()) { api.prismPools(first, second) }

    /** Several entities compared in one call; the ids are sent comma-separated. */
    suspend fun prismCompare(key: String, entities: List<String>): FetchResult =
        runSafely(CompareResponse.serializer()) { api.prismCompare(key, entities.joinToString(",")) }

    /** The series for one leg over a range. */
    suspend fun prismChart(leg: String, from: String, to: String): FetchResult =
        runSafely(ChartResponse.serializer()) { api.prismChart(leg, from, to) }

    /** Every entity PRISM can name. */
    suspend fun prismEntities(): FetchResult =
        runSafely(EntitiesResponse.serializer()) { api.prismEntities() }

    /**
     * Runs the call on the IO dispatcher and decodes the success or error body; network
     * failures and unreadable answers become [Failed], cancellation is rethrown.
     */
    private suspend fun <T> runSafely(
        serializer: KSerializer<T>,
        lenient: Boolean = false,
        block: suspend () -> Response<ResponseBody>,
    ): FetchResult = withContext(io) {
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
            parseResponse(response.code(), text ?: "", serializer, lenient, json)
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
