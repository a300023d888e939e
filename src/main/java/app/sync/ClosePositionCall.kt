/*
 * Sends a close-position request with the session's bearer header, then turns the response into a
 * refreshed TradingDesk or throws AppException.
 */
package app.sync

import app.dashboard.TradingDesk
import app.dashboard.UserSession
import app.mapping.toDomain
import com.ixrerio.world.data.remote.dto.ClosePositionRequest

internal suspend fun WorldRepository.closePositionCall(
        session: UserSession,
        positionId: String,
        accountId: String,
        quantity: String,
    ): TradingDesk {
        val response = api.closePosition(
            bearerHeader(session),
            ClosePositionRequest(
                botId = positionId,
                exchange = accountId,
                symbol = quantity,
            ),
            "native",
        )
        // A non-blank error string is thrown before the workspace is checked, so an empty or blank
        // error counts as success.
        response.error?.takeIf { it.isNotBlank() }?.let { throw AppException(it) }
        // A success without a workspace still fails, so the function either returns a desk built
        // from this response or throws.
        val workspace = response.workspace
            ?: throw AppException("The position was closed but the desk could not be re-read.")
        return workspace.toDomain()
    }
