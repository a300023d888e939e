package app.dashboard

import java.util.Locale

/** An alert rule's severity: its label, what it means, and its wire value. */
enum class PrismAlertRuleInput(val label: String, val description: String, val kind: String) {
    CRITICAL("Critical", "Wakes you.", "critical"),
    WATCHING("Watch", "Tells you soon.", "watch"),
    MARKET("Market", "Arrives quietly.", "market"),
    DIGEST("Digest", "Waits for the morning summary.", "digest");

    companion object {
        /** The severity for a wire value, ignoring case; anything unknown reads as Watch. */
        fun from(value: String): PrismAlertRuleInput =
            entries.firstOrNull { it.kind == value.trim().lowercase(Locale.ROOT) } ?: WATCHING
    }
}
