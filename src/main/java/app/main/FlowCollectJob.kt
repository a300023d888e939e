package app.main

import app.net.UpdateFlows

class FlowCollectJob(val viewModel: AppViewModel) {
    suspend fun run() {
        // Suspends while the flow emits; each value must be a String session id.
        UpdateFlows.deletedSessions.collect(DispatchingCollector(0, viewModel))
    }
}
