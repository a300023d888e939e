package v1

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package v1,
 * each pointing at the real class or member.
 */

import androidx.compose.ui.text.font.FontWeight

/** `v1.t_2`: FontWeight's companion fields in declaration order (C..K = W100..W900, L..T = Thin..Black). */
object t_2 {
    @JvmField val R: FontWeight = FontWeight.Bold
}
