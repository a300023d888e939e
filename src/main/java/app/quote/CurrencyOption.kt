package app.quote

/**
 * A group of units the converter works within. [factors] gives each unit id its size in the
 * group's common unit (metre, gram, litre, byte); the first two ids are the group's default pair.
 */
enum class CurrencyOption(val factors: Map<String, Double>) {
    LENGTH(
        linkedMapOf(
            "m" to 1.0, "ft" to 0.3048, "cm" to 0.01, "mm" to 0.001, "km" to 1000.0,
            "in" to 0.0254, "yd" to 0.9144, "mi" to 1609.344,
        ),
    ),
    WEIGHT(
        linkedMapOf(
            "kg" to 1000.0, "lb" to 453.59237, "g" to 1.0, "mg" to 0.001, "oz" to 28.349523125,
            "t" to 1_000_000.0,
        ),
    ),
    VOLUME(
        linkedMapOf(
            "l" to 1.0, "gal" to 3.785411784, "ml" to 0.001, "cup" to 0.2365882365,
            "pt" to 0.473176473, "qt" to 0.946352946, "tbsp" to 0.01478676478125, "tsp" to 0.00492892159375,
        ),
    ),
    DATA(
        linkedMapOf(
            "MB" to 1e6, "MiB" to 1_048_576.0, "B" to 1.0, "KB" to 1e3, "GB" to 1e9, "TB" to 1e12,
            "KiB" to 1024.0, "GiB" to 1_073_741_824.0,
        ),
    );

    /** The group's unit ids and their sizes ([factors]), as the converter's pickers read them. */
    val symbols: Map<String, Double> get() = factors

    companion object {
        /** The group that holds the unit [id], or null for an unknown id. */
        fun groupOf(id: String): CurrencyOption? = entries.firstOrNull { id in it.factors }
    }
}
