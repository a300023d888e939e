package app.util

object Checks {
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
