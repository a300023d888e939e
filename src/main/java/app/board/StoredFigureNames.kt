package app.board

/** [StoredFigures] under the names a stored row's card gives them; a stored row has no market cap. */
fun StoredFigures(liquidity: String?, volume24h: String?, prismScore: String?): StoredFigures =
    StoredFigures(volume = volume24h, liquidity = liquidity, cap = null, score = prismScore)
