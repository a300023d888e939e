package app.board

/** How the board on screen is shown: a provider read, a stored board held back, a kept copy or demo data. */
typealias BoardViewState = app.rewind.DisplayMode
