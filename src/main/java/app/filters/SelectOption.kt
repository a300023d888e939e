package app.filters

/**
 * A chip's click: hands its [option] to [onSelect]. [kind] names the chip row that built it (2: the
 * filter chips of app.main.PrismContentLambda); every kind selects the same way.
 */
class SelectOption(
    private val kind: Int,
    private val onSelect: (Any?) -> Unit,
    private val option: Any?,
) : () -> Unit {
    override fun invoke() {
        onSelect(option)
    }
}
