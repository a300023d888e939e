package app.ui

import androidx.compose.ui.graphics.Color

/**
 * One accent: its vivid [base], the [pressed] shade, the tinted [container], the ink that reads on
 * the container and the colour that reads on the base. The other names (fill, hover, wash, ink,
 * on, and the tone names) point at these five. The getters keep plain names so that Java reads them
 * as packed colour longs.
 */
data class AccentColors(
    @get:JvmName("getFill") val base: Color,
    @get:JvmName("getHover") val pressed: Color,
    @get:JvmName("getWash") val container: Color,
    @get:JvmName("getInk") val onContainer: Color,
    @get:JvmName("getOn") val onBase: Color,
) {
    val fill: Color get() = base
    val hover: Color get() = pressed
    val wash: Color get() = container
    val ink: Color get() = onContainer
    val on: Color get() = onBase

    val main: Color get() = base
    val stroke: Color get() = base
    val content: Color get() = onContainer
    val foreground: Color get() = onContainer
    val strong: Color get() = onContainer
    val onSelected: Color get() = onBase
    val onFill: Color get() = onBase
    val focus: Color get() = base
    val cursor: Color get() = base
    val accent: Color get() = onContainer
    val value: Color get() = base
    val color: Color get() = base
    val solid: Color get() = base
    val line: Color get() = base
    val read: Color get() = base
    val text: Color get() = onContainer
    val inkSoft: Color get() = onContainer
    val soft: Color get() = container
    val background: Color get() = container

    companion object {
        /** The accent of the current room. */
        @androidx.compose.runtime.Composable
        @androidx.compose.runtime.ReadOnlyComposable
        fun current(): AccentColors = RoomTheme.colors.accent
    }

    override fun toString(): String =
        "Accent(fill=$base, hover=$pressed, wash=$container, ink=$onContainer, on=$onBase)"
}
