package app.focus

// Reads one of the two scroll values of the layout as a Float
class FloatLambda(
    val layout: Owner,
    val which: Int,
) : () -> Float {
    /**
     * Which 0 reads the scroll offset, and any other value reads the range.
     */
    override fun invoke(): Float =
        if (which == 0) layout.scroll.offset.intValue.toFloat() else layout.scroll.range.intValue.toFloat()
}
