package app.preferences

/** Where asking for the notification permission stands; stored by name. */
enum class NotificationAsk { Never, Requested, Declined }
