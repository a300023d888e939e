package app.screens

import androidx.compose.foundation.lazy.LazyListScope
import app.auth.howItWorksContent

/** A screen's list (kind 2: the desk's tools, [howItWorksContent], with the address scanner ([action])). */
class ScreenListContent(private val kind: Int, private val action: () -> Unit) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (kind == 2) {
            howItWorksContent(action).invoke(scope)
        }
    }
}
