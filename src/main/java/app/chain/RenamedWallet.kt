package app.chain

/** A wallet's read holdings, as the wallet card's holdings section names them. */
typealias WalletSummary = app.dashboard.PortfolioRead
