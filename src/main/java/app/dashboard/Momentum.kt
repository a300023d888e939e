package app.dashboard

/** An asset's momentum read; names match the server's labels exactly. */
enum class Momentum { Confirming, Mixed, Reversing, Unknown }
