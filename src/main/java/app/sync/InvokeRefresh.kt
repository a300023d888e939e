package app.sync

class InvokeRefresh(private val gateway: WorldRepository) {
    /**
     * Returns whatever loadMarks returns, unchanged.
     */
    suspend fun run() = gateway.marketRepo.loadMarks()
}
