/*
 * Asks the API to halt a bot using the session's bearer header, the reason and the command, then
 * returns the re-read workspace as a domain object.
 */
package app.sync

import app.dashboard.BotAction
import app.dashboard.UserSession
import app.mapping.toDomain
import com.ixrerio.world.data.remote.dto.BotCommandRequest

class HaltBotCommand(private val gateway: WorldRepository, private val target: UserSession, private val reason: String, private val command: BotAction) {
    suspend fun run() = gateway.api.haltBot(gateway.bearerHeader(target), reason, BotCommandRequest(command.command), "native").let { dto ->
        val error = dto.error
        // A non-blank error wins even when a workspace also came back; null or blank passes
        // through.
        if (!error.isNullOrBlank()) {
            throw AppException(error)
        }
        val workspace = dto.workspace
        // A missing workspace becomes an error built from the label, e.g. "Bot halted" gives "Bot
        // halted, but the desk could not be re-read."
        workspace?.toDomain()
            ?: throw AppException(command.label + ", but the desk could not be re-read.")
    }
}
