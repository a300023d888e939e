package app.rooms

import androidx.compose.ui.graphics.Color

/** The colour of item [index] when [colors] repeat in runs: the list taken round again. */
fun colorAt(index: Int, colors: List<Color>): Color = colors[index % colors.size]
