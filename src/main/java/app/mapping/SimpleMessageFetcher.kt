package app.mapping

import app.rewind.RewindLimits
import com.ixrerio.world.data.remote.EmptyBody
import com.ixrerio.world.data.remote.IxrerioApi
import com.ixrerio.world.data.remote.dto.PrismHistoryMarksDto
import com.ixrerio.world.data.remote.dto.SimpleMessageDto
import com.ixrerio.world.data.remote.dto.TradingDeskDto
import retrofit2.Response

/** Single API calls whose answer is handed back as the API gives it. */
object SimpleMessageFetcher {
    /** Ends the session that [authorization] belongs to on the server. */
    suspend fun fetch(api: IxrerioApi, authorization: String): SimpleMessageDto =
        api.logout(authorization, EmptyBody())

    /** The stored readings' marks, over the span and count the rewind store keeps. */
    suspend fun fetchMarks(api: IxrerioApi): Response<PrismHistoryMarksDto> {
        val limits = RewindLimits()
        return api.prismHistoryMarks(limits.maxAge.toDays().toInt(), limits.maxReadings)
    }

    /** The futures desk of the signed-in account. */
    suspend fun fetchTradingDesk(api: IxrerioApi, authorization: String): TradingDeskDto =
        api.tradingDesk(authorization, "native", "futures-bot")
}
