package app.ui.cards

/** Where a card sits in a stack of joined cards. */
typealias CardPosition = app.theme.ShadowStyle
