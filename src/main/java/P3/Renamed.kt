package P3

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package P3,
 * each pointing at the real class or member.
 */

import com.ixrerio.world.data.rewind.RewindMark

/** `P3.d_2(n)`: `compareBy { mark.at }` for rewind marks (both uses order them by time). */
class d_2(@Suppress("UNUSED_PARAMETER") unused: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = compareValues((a as RewindMark).at, (b as RewindMark).at)
}
