package app.board

import app.onboarding.WelcomeToken
import app.rewind.BoardAsset

/**
 * The board rows a welcome step can offer, in board order: rows without a usable price are left out.
 */
internal fun List<BoardAsset>.filtered(): List<WelcomeToken> =
    filter { it.priceUsd.isFinite() && it.priceUsd > 0.0 }
        .map { WelcomeToken(it.chain, it.slug, it.symbol, it.name, it.priceUsd) }
