package app.dashboard

/** The tone of a regime call or an insight, from the server's tone label. */
enum class RegimeTone { Positive, Neutral, Watch, Risk }
