package app.views

/*
 * `app.views.ValueSource` and `app.views.Composables`: library classes R8 merged into TaskDispatcher kinds 9
 * and 5 (lazy reads), not identified; declared with the members those kinds call. `Composables.create(name)`
 * is `java.net.URI.create(name)`, the library factory of that shape.
 */

fun interface ValueSource {
    fun current(): Any?
}

object Composables {
    fun create(name: String): Any? = java.net.URI.create(name)
}
