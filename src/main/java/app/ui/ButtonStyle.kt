package app.ui

/**
 * How a button is filled: with the room's accent, the secondary colours, nothing, or the
 * palette's accent. The shared button maps the style by ordinal.
 */
enum class ButtonStyle {
    Filled,
    Outline,
    Ghost,
    Destructive,
}

/** The button styles under the name some screens use. */
typealias ButtonVariant = ButtonStyle

/** A button's size; the shared button maps it by ordinal to its padding. */
enum class ButtonSize {
    Regular,
    Small,
    Pill,
}
