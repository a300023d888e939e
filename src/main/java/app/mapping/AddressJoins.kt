package app.mapping

import androidx.compose.runtime.Composable
import app.theme.ParsedName

// Joins for the address names callers import from app.mapping, to the bodies in [AddressComposables].

/** [AddressComposables.ShortAddress] as a top-level call; its short form takes one line, within any [maxLines]. */
@Composable
fun ShortAddress(address: String, @Suppress("UNUSED_PARAMETER") maxLines: Int = 1) = AddressComposables.ShortAddress(address)

/** [AddressComposables.splitAddress] under the name the lookalike check uses. */
fun parseAddress(address: String): ParsedName = AddressComposables.splitAddress(address)

/** The four-character blocks of a split address, under the name the lookalike check reads. */
val ParsedName.chunks: List<String> get() = blocks
