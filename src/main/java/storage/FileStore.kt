package storage

import java.io.File

/** The folder whose files [files.FileRef] names (written from `app.mapping.FileRefFactory`). */
class FileStore(val directory: File)
