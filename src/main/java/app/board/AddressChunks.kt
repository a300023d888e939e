package app.board

import app.mapping.AddressComposables
import app.theme.ParsedName

/** [address] cut into its prefix and four-character blocks, as the lookalike check compares them. */
fun parseAddress(address: String): ParsedName = AddressComposables.splitAddress(address)

/** The address's blocks, as the lookalike check names them. */
val ParsedName.chunks: List<String> get() = blocks
