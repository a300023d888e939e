package app.clipboard

/**
 * The clipboard helper that AppViewModel holds for the clipboard offer (`dismissed_clipboard`,
 * `dismissed_clip_at`). No screen makes that offer, so it holds only its source.
 */
@Suppress("unused")
class ClipboardHelper(private val source: ClipboardSource)
