/*
 * Builds a short label for an analysis from its chain name and target. It then has the view
 * model's repository execute a SaveEntryTask with that label, the session, and the analysis's
 * kind, chain, target and evidence.
 */
package app.claims

import app.dashboard.DeepAnalysis
import app.dashboard.UserSession
import app.sync.SaveEntryTask
import app.quote.UsdFormat

class ProviderFetchCoroutine(private val viewModel: ProvidersViewModel, private val reading: UserSession, private val actorFactory: DeepAnalysis) {
	suspend operator fun invoke() {
		// Label is "<chain> · <address>", long addresses shortened to their first 6 and last 4 characters
		val auth = UsdFormat.chainDisplayName(actorFactory.chain).let { name -> "$name · ${actorFactory.target.let { if (it.length > 14) "${it.take(6)}…${it.takeLast(4)}" else it }}" }
		val chain = actorFactory.evidence
		val repository = viewModel.repository
		repository.execute(SaveEntryTask(repository, reading, auth, actorFactory.kind, actorFactory.chain, actorFactory.target, chain))
	}
}
