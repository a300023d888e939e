package app.menu

/** An entry of a list menu, known by its [id] (DeferredAction kind 8 opens it; nothing builds that kind). */
data class MenuItem(val id: String)
