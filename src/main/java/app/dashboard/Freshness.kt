package app.dashboard

/** How current a shown value is. */
enum class Freshness { Live, Cached, Unavailable }
