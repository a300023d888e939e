package app.board

class RefreshTask(private val refresher: e0.C_2) {
    /**
     * Always passes 0; exceptions from the call reach the caller unchanged.
     */
    suspend fun refresh() { refresher.f(0) }
}
