package app.mapping

import app.mapping.ChannelState

/**
 * Decides what happens to an alert on [channel]: off when the channel is not enabled, muted while
 * its mute time is after [now], posted otherwise.
 */
fun channelState(channel: String, enabled: Set<String>, mutes: Map<String, Long>, now: Long): ChannelState {
    if (channel !in enabled) return ChannelState.ChannelOff
    val until = mutes[channel]
    // A mute ending exactly at now counts as over. A channel with no mute entry is posted.
    return if (until != null && until > now) ChannelState.Muted
    else ChannelState.Post
}
