package app.screens

import androidx.compose.foundation.lazy.LazyListScope
import app.scanner.deskToolItems
import app.scanner.scanAddressTool

/** A screen's list (kind 2: the desk's tools, the address scanner ([action]) first). */
class ScreenListContent(private val kind: Int, private val action: () -> Unit) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (kind == 2) {
            scope.item(key = "tool-scan") { scanAddressTool(action) }
            scope.deskToolItems()
        }
    }
}
