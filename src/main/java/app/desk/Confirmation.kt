package app.desk

/**
 * Unless set, a confirmation is urgent and its dismiss label reads Cancel.
 */
data class Confirmation(
    val title: String,
    val lines: List<String>,
    val action: String,
    val urgent: Boolean = true,
    val dismiss: String = "Cancel",
    val figure: ConfirmFigure? = null
) {
    /** The same confirmation with its dismiss label given as dismissAction. */
    constructor(title: String, lines: List<String>, action: String, dismissAction: String) :
        this(title, lines, action, true, dismissAction)

    /** A confirmation given with its labels named confirmLabel and dismissLabel. */
    constructor(title: String, lines: List<String>, confirmLabel: String, dismissLabel: String, urgent: Boolean = true) :
        this(title, lines, confirmLabel, urgent, dismissLabel)

    /** The names the dialog body reads these by. */
    val destructive: Boolean get() = urgent
    val profitLoss: ConfirmFigure? get() = figure
    val confirmLabel: String get() = action
    val cancelLabel: String get() = dismiss
}
