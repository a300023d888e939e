package app.preferences

/** Immutable, typed snapshot of the persisted preferences. */
data class IxrerioPreferences(
    val appearance: AppearanceMode,
    val trueBlack: Boolean,
    val hapticsEnabled: Boolean,
    val digestHour: Int,
    val pushChannels: Set<String>,
    val dismissedClipAt: Long?,
    val notificationAsk: NotificationAsk,
    val channelMutes: Map<String, Long>,
    val digestPostedDay: Long?,
    val welcomeSeen: Boolean,
) {
    /** The push channels turned on ([pushChannels]), as the channel switches read them. */
    val channels: Set<String> get() = pushChannels
}
