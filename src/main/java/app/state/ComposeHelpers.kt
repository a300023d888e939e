package app.state

import app.ui.Room

/** State that composition publishes for code outside it. */
object ComposeHelpers {
    /** The room of the current route, set by the route's sync effect; null until one runs. */
    @JvmField
    @Volatile
    var room: Room? = null
}
