package app.dashboard

/** A command for the trading bot, in the order the desk shows them; [command] is the wire value. */
enum class BotAction(val label: String, val command: String, val detail: String, val path: String) {
    Pause("Pause", "pause", "Stops new entries.", "Open positions stay managed"),
    Stop("Stop", "stop", "Ends the run and leaves what is open unmanaged.", "Open positions stay open with no bot"),
    Kill("Close all", "kill", "Closes everything at market.", "Every open position closes at market"),
}
