@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package C1

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package C1,
 * each pointing at the real class or member.
 */

import androidx.compose.ui.text.style.TextAlign

/** `C1.l_2(value)`: the TextAlign of that value (3 is Center). */
fun l_2(value: Int): TextAlign = TextAlign.values().first { it.value == value }
