package A

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package A,
 * each pointing at the real class or member.
 */

import androidx.core.provider.FontsContractCompat

/** `A.c_2(21)`: TypefaceCompatBaseImpl's style extractor for a font info: `p` its weight, `q` whether it is italic. */
class c_2(@Suppress("UNUSED_PARAMETER") unused: Int) {
    fun p(font: FontsContractCompat.FontInfo): Int = font.weight
    fun q(font: FontsContractCompat.FontInfo): Boolean = font.isItalic
}
