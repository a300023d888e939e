package app.mapping

/** What happens to an alert on its channel: the channel is off, it is muted for now, or it is posted. */
enum class ChannelState { ChannelOff, Muted, Post }
