package app.market

import app.dashboard.MarketAsset

/** The market as read at once: its assets ([app.board.BoardHeaderItem] counts them). */
class MarketSnapshot(val assets: List<MarketAsset>)

/** A page of the market's assets ([app.board.BoardHeaderItem] counts them when no snapshot is loaded). */
class AssetPage(val assets: List<MarketAsset>)
