/*
 * Creates a room from a case file under sharingState, optionally attaching an investigation's
 * screening verdict as evidence with risk score and confidence metrics, then reloads.
 */
package app.rooms

import app.dashboard.CaseFile
import app.dashboard.Investigation
import app.dashboard.ProviderLabels
import app.dashboard.RoomEvidence
import app.dashboard.RoomMetric
import app.dashboard.UserSession

internal suspend fun RoomViewModel.verdictCollector(caseFile: CaseFile, investigation: Investigation?, session: UserSession) {
  runRequestWithState(sharingState, { caseFile }) {
    val title = "${caseFile.title} · ${caseFile.summaryLine()}"
    val summary = investigation?.summary ?: ""
    // Attach the screening verdict as evidence when there is one.
    val evidence = investigation?.let {
      // Uses the first source's name, or the provider count label when there are no sources.
      val source = it.sources.firstOrNull()?.name ?: ProviderLabels.providerCountLabel(it.providerCount)
      RoomEvidence(
        "Screening verdict",
        it.summary,
        source,
        it.detail,
        it.createdAt,
        null,
        listOf(
          RoomMetric("Risk score", it.riskScore.toString()),
          RoomMetric("Confidence", it.confidence.toString())
        )
      )
    }
    // Without an investigation, listOfNotNull yields an empty evidence list and the summary is
    // empty.
    repository.createRoom(session, title, summary, caseFile.title, caseFile.id, listOfNotNull(evidence))
  }
  reload()
}
