/*
 * Immutable snapshot of the reset form; each change produces a new instance.
 */
package app.auth

data class ResetState(
    val password: String = "",
    val confirm: String = "",
    val busy: Boolean = false,
    val error: String? = null,
    val done: String? = null,
)
