/*
 * Finds which segment of an okio segmented byte string holds byte i by binary search over its
 * directory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mapping

import okio.SegmentedByteString

// Index of the segment that holds byte i.
internal fun SegmentedByteString.binarySearch(i: Int): Int {
    var lo = 0; var hi = segments.size - 1
    while (lo <= hi) {
        val mid = (lo + hi) ushr 1
        // Compares against i + 1; on a miss the final line returns lo, where the search stopped.
        when { directory[mid] < i + 1 -> lo = mid + 1; directory[mid] > i + 1 -> hi = mid - 1; else -> return mid }
    }; return (-lo - 1).inv()
}
