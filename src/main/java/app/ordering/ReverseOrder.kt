/*
 * Descending order by swapping the arguments; reversed() returns NaturalOrder, not a wrapper.
 */
package app.ordering

object ReverseOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
