package model

/** The signed-in session, as DeleteConfirmAction names it. */
typealias Session = app.dashboard.UserSession
