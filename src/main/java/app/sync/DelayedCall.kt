/*
 * Loads the market board through the gateway, passing the configured delay along.
 */
package app.sync

class DelayedCall(private val gateway: WorldRepository, private val delayMillis: Long) {
    suspend fun run() = gateway.marketRepo.loadBoard(delayMillis)
}
