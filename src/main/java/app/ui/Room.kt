package app.ui

/** The three parts of the app, each with its own accent and room icon: Prism, Tools and Console. */
enum class Room {
    Prism,
    Tools,
    Console;

    /** The room's name as shown. */
    val displayName: String get() = name

    companion object {
        /** [bytes] as `2.4 MB`, `380 KB` or `12 B`, as a report export reads its size; null was not recorded. */
        fun formatSize(bytes: Long?): String = when {
            bytes == null -> "size not recorded"
            bytes >= 1024 * 1024 -> "${bytes / 104857 / 10.0} MB"
            bytes >= 1024 -> "${bytes / 1024} KB"
            else -> "$bytes B"
        }
    }
}

/** The rooms under the name the room theme and the room components use. */
typealias ApiErrors = Room
