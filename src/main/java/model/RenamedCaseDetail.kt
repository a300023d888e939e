package model

/*
 * The case names of the first-commit app/market/CaseDetailContent.kt (rows in docs/renamed-names.md).
 */

/** A case is a saved case file. */
typealias Case = app.dashboard.CaseFile

/** An event of a case's timeline is one of its notes, in the order written. */
typealias CaseEvent = app.dashboard.CaseNote
