package app.entity

import app.quote.UsdFormat

/** The chain's display name ("ethereum" is "Ethereum"). */
fun chainLabel(chain: String): String = UsdFormat.chainDisplayName(chain)

/** The chain's name and the target ("Ethereum · PEPE"), or the name alone when the target is the chain. */
fun chainWithTarget(chain: String, target: String): String = UsdFormat.formatChainLabel(chain, target)
