package app.desk

data class ConfirmFigure(val value: String, val up: Boolean) {
    /** The names the dialog body reads these by. */
    val amount: String get() = value
    val positive: Boolean get() = up

    // The label is fixed, so its share of the hash is a constant seed.
    override fun hashCode(): Int = (1513698928 + value.hashCode()) * 31 + up.hashCode()

    /**
     * The fixed label appears in the text although it is not a property.
     */
    override fun toString(): String = "ConfirmFigure(label=Open profit or loss now, value=$value, up=$up)"
}
