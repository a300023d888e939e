/*
 * Gives each notification channel id its user-facing sentence through getPath. The three sentinel
 * ids each get their own wording, and any other id, including an empty one, falls back to the
 * watched-rule sentence.
 */
package app.main

data class ChannelInfo(val channel: String) : Navigable {
    override fun getPath(): String = when (channel) {
            "sentinel_critical" -> "Ixrerio will interrupt you when a critical rule fires, such as a liquidation distance or a daily loss limit."
            "sentinel_market" -> "Ixrerio will post a silent notice when one of your market rules fires."
            "sentinel_digest" -> "Ixrerio will post a silent notice when one of your digest rules fires."
            else -> "Ixrerio will notify you when a rule on a wallet or token you watch fires."
        }

    override fun toString(): String = "Channel(channel=$channel)"
}
