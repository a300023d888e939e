/*
 * Accepts only .tmp names, which the rewind store's startup deletes as leftovers of interrupted
 * writes.
 */
package app.rewind

import java.io.File
import java.io.FileFilter

internal class TmpFileFilter : FileFilter {
        /**
         * The match is case-sensitive and checks only the name, so a directory ending in .tmp also
         * passes.
         */
        override fun accept(pathname: File): Boolean = pathname.name.endsWith(".tmp")
    }
