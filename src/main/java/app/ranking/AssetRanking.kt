package app.ranking

import app.dashboard.MarketAsset

/** The board's assets in rank order, as RouteScreenContent's kind 2 counts them. */
class AssetRanking(@JvmField val assets: List<MarketAsset>)
