package model

/** A saved alert rule, as the case page's rule rows name it. */
typealias Rule = app.dashboard.AlertRule
