package files

import storage.FileStore

/**
 * A file kept in a [FileStore]: its name there and its size in bytes. Written from
 * `app.mapping.createFileRef` and `createDefaultFileRef`, its only callers; the default names no
 * file yet and holds nothing.
 */
class FileRef(
    val store: FileStore,
    val fileName: String = "",
    val size: Int = 0,
)
