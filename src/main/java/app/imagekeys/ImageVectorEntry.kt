/*
 * Pairs an image vector with integer config flags; equality compares both.
 */
package app.imagekeys

import androidx.compose.ui.graphics.vector.ImageVector

data class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int)
