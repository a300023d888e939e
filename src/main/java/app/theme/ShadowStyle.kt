package app.theme

/**
 * Where an item sits in a stack of joined cards: at the top, in the middle, at the bottom, or on
 * its own. Its corners and shadow follow from it. First, Last and Only are the same places under
 * the names some screens use.
 */
enum class ShadowStyle {
    Top,
    Middle,
    Bottom,
    Single;

    val isLast: Boolean get() = this == Bottom || this == Single

    fun isTopEdge(): Boolean = this == Top || this == Single

    fun isBottomEdge(): Boolean = this == Bottom || this == Single

    /** Whether a gap separates this row from what follows: it ends its group. */
    fun hasGapBelow(): Boolean = isLast

    companion object {
        val First = Top
        val Last = Bottom
        val Only = Single
    }
}

/** The stack places under the names some screens use. */
typealias CardPosition = ShadowStyle

typealias EntityDetails = ShadowStyle

typealias PanelStyle = ShadowStyle

typealias PanelEdge = ShadowStyle

typealias EntryOrder = ShadowStyle

/** The kinds of a label's mark: rules, filters, hunts and trends, each with its own glyph. */
enum class LabelState {
    Rules,
    Filters,
    Hunts,
    Trends,
}
