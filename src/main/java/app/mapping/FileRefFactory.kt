/*
 * Builds FileRef values over a FileStore, given a file name and size or the store alone.
 */
package app.mapping

import files.FileRef
import storage.FileStore

fun createFileRef(store: FileStore, fileName: String, size: Int): FileRef {
    return FileRef(store, fileName, size)
}

fun createDefaultFileRef(store: FileStore): FileRef {
    return FileRef(store)
}
