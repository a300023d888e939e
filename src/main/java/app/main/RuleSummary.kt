/*
 * Builds the notification sentence for a rule, quoting its title trimmed and cut to 60 characters.
 */
package app.main

data class RuleSummary(val title: String) : Navigable {
    override fun getPath(): String = "When “${title.trim().take(60)}” fires, Ixrerio sends one notification with the figures that tripped it."

    override fun toString(): String = "Rule(title=$title)"
}
