/*
 * Dispatches on kind. Kind 1 renders the guards summary for the whole list and returns Unit. Kind
 * 0 and any other kind return the element at index p1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import app.desk.FuturesDeskScreen
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ListLambda(
    private val kind: Int,
    private val items: ArrayList<Any?>,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> items[p1 as Int]
            1 -> {
                FuturesDeskScreen.showGuardsSummary(items, p1 as Composer, updateChangedFlags(1))
                Unit
            }
            else -> items[p1 as Int]
        }

}
