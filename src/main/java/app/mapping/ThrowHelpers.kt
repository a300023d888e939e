/*
 * Each helper throws one standard exception type carrying the given message, so none of them
 * returns normally.
 */
package app.mapping

import java.util.NoSuchElementException

fun throwIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

fun throwIllegalState(message: String?) {
    throw IllegalStateException(message)
}

fun throwIndexOutOfBounds(message: String) {
    throw IndexOutOfBoundsException(message)
}

fun throwNoSuchElement(message: String) {
    throw NoSuchElementException(message)
}
