/*
 * Sets the model's gate with j(null, true), runs a Keeper for the request on the session store's
 * IO dispatcher through h6.C_2.F, passes the result to step.i, then resets the gate with j(null,
 * false).
 */
package app.board

import app.dashboard.ScreenRequest
import app.sync.Keeper
import h6.i
import h6.j

class RefreshJob(
    private val model: BoardModel,
    private val request: ScreenRequest,
) : suspend (h6.A_2) -> Unit {

    override suspend fun invoke(scope: h6.A_2) {
        val gate = model.gate
        gate.j(null, true)
        val step = model.step
        val sessionStore = model.sessionStore
        val result = h6.C_2.F(sessionStore.ioDispatcher, Keeper(sessionStore, request, null))
        step.i(result)
        // The gate stays set until the result has been handed over.
        gate.j(null, false)
    }
}
