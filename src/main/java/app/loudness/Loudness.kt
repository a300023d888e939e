package app.loudness

import app.theme.ShadowStyle

/** How loud a rule's alerts are: the Sentinel channel they are raised on. */
typealias Loudness = app.auth.LabelState

/** Where a rule card sits in the list of rules. */
typealias CardPosition = ShadowStyle

/** The place of card [index] in a list of [count] cards. */
fun CardPosition(index: Int, count: Int): ShadowStyle = when {
    count <= 1 -> ShadowStyle.Single
    index == 0 -> ShadowStyle.Top
    index == count - 1 -> ShadowStyle.Bottom
    else -> ShadowStyle.Middle
}
