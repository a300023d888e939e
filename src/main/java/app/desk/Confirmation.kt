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
)
