package app.forms

/** A form that a keyboard action may submit: only when it [canSubmit]. */
interface FormState {
    fun canSubmit(): Boolean
}
