package app.clipboard

/** Reads the clipboard for a paste into a read field. */
class ClipboardNotifier(private val source: ClipboardSource) {
    /** A [ClipboardState] when the clipboard holds an address; otherwise why it can't be used. */
    fun read(): ClipboardRead = source.read()
}
