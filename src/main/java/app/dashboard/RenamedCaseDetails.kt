package app.dashboard

/** The asset a case shows, as the wallet card's holdings section names it ([CaseDetail]). */
typealias CaseDetails = CaseDetail
