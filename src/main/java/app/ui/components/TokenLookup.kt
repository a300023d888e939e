package app.ui.components

/** A token looked up by its chain and query, as the case tab's read field holds it. */
typealias TokenLookup = app.market.Token
