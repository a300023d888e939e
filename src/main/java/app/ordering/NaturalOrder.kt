/*
 * Ascending compareTo order; reversed() returns the ReverseOrder singleton, not a wrapper.
 */
package app.ordering

object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
}
