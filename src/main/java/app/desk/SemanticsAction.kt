/*
 * Per variant, either sets a semantics receiver's content description to the action's name and
 * detail joined by ". " and returns Unit (0), or ignores the input and returns the path followed
 * by ".".
 */
package app.desk

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.dashboard.BotAction

class SemanticsAction(val action: BotAction, val variant: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any {
        when (variant) {
            0 -> {
                val receiver = input as SemanticsPropertyReceiver
                receiver.contentDescription = action.name + ". " + action.detail
                return Unit
            }

            else -> {
                return action.path + "."
            }
        }
    }
}
