package app.dalvitia

/** How the watch list is ordered; [label] is the text the picker shows for it. */
enum class Movement(val label: String) {
    Moved("Moved"),
}

/** The watch list order, by the name the row lambdas give it. */
typealias WatchOrder = Movement
