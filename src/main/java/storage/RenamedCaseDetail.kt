package storage

/** The store CaseDetailContent deletes a case from is the case view model (its `delete` in app/market/CaseDetailJoins.kt). */
typealias CaseStore = app.market.CaseViewModel
