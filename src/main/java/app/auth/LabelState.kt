package app.auth

/** The Sentinel channel an event is raised on, with the title its chip and label show. */
enum class LabelState(val title: String) {
    Critical("Critical"),
    Watched("Watched targets"),
    Market("Market regime"),
    Digest("Morning digest"),
}

/** Where a row sits in its list of joined rows. */
typealias ListItemPosition = app.theme.ShadowStyle
