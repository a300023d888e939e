package app.state

/** The board row whose actions the adaptive row lays out (docs/renamed-names.md). */
typealias BoardViewModel = app.dashboard.MarketAsset
