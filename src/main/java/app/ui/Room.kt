package app.ui

/** The three parts of the app, each with its own accent and room icon: Prism, Tools and Console. */
enum class Room {
    Prism,
    Tools,
    Console;

    /** The room's name as shown. */
    val displayName: String get() = name
}

/** The rooms under the name the room theme and the room components use. */
typealias ApiErrors = Room
