package app.board

import app.dashboard.CaseFile
import app.market.Draft

/**
 * The kept cases that fit what is typed in the case tab: those on its chain whose target holds the
 * typed text, ignoring case; null while nothing is typed.
 */
fun casesForSelection(selection: Draft, cases: List<CaseFile>): List<CaseFile>? {
    val typed = selection.target.trim()
    if (typed.isEmpty()) return null
    return cases.filter { it.chain == selection.chain && it.target.contains(typed, ignoreCase = true) }
}
