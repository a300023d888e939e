package forms

/** The form a list of choices belongs to, as the form list names it: a form a keyboard action may submit. */
typealias FormState = app.forms.FormState

/** The options a form list is shown with; its caller reads no member of them. */
interface FormOptions
