/*
 * Holds the builder's immutable rule fields, with defaults of chain ethereum, matchAll true and
 * Watch severity, and derives a display title.
 */
package app.rules

import app.dashboard.AlertCondition
import app.dashboard.PrismAlertRuleInput
import java.util.Locale

/** The rule being composed in the builder. */
data class RuleDefinition(
    val isWallet: Boolean = false,
    val chain: String = "ethereum",
    val target: String = "",
    val title: String = "",
    val conditions: List<AlertCondition> = emptyList(),
    val matchAll: Boolean = true,
    val severity: PrismAlertRuleInput = PrismAlertRuleInput.WATCHING
) {
    /** The explicit title, or a "<target> watch" title derived from a
     *  shortened or upper-cased target. */
    fun displayTitle(): String = title.ifBlank {
        // A blank or whitespace-only title falls back to this. Targets over 14 characters are
        // shortened, so "0x1234567890abcdef" becomes "0x1234…cdef watch".
        val preview = if (target.length > 14) {
            "${target.take(6)}\u2026${target.takeLast(4)}"
        } else {
            target.uppercase(Locale.ROOT)
        }
        "$preview watch"
    }
}

/** The rule being composed, under the name the builder's Kotlin code uses. */
typealias RuleDraft = RuleDefinition
