package app.motion

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.motion,
 * each pointing at the real class or member.
 */

/**
 * `SlideOffsets(n)`: the horizontal slide offsets of the navigation transitions, from the full width: a quarter
 * in from the end for 14 and 17, a quarter from the start for 15 and 16.
 */
class SlideOffsets(private val id: Int) : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = if (id == 14 || id == 17) fullWidth / 4 else -fullWidth / 4
}
