/*
 * Either stamps a case's updatedAt or draws a small status icon, depending on which constructor
 * built the object. invoke branches on arity, which the constructors set to 0 or 1. The same two
 * fields hold the timestamp and case id in the first form, and the packed color and status string
 * in the second.
 */
package app.store

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.sqlite.SQLiteConnection

class CaseStatusAction : Function1<Any?, Any?> {
    val arity: Int
    val ruleCount: Long
    val ruleSet: String

    constructor(updatedAt: Long, caseId: String) {
        arity = 0
        ruleCount = updatedAt
        ruleSet = caseId
    }

    constructor(status: String, color: Long) {
        arity = 1
        ruleSet = status
        ruleCount = color
    }

    override fun invoke(p1: Any?): Any? {
        return when (arity) {
            0 -> {
                val statement = (p1 as SQLiteConnection).prepare("UPDATE cases SET updatedAt = ? WHERE id = ?")
                try {
                    statement.bindLong(1, ruleCount)
                    statement.bindText(2, ruleSet)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            else -> {
                val scope = p1 as DrawScope
                // Half the smaller side of the draw area serves as the circle radius and as the
                // bar's vertical midline, so a 40 by 24 pixel area gives 12.
                val lighterColor = scope.size.minDimension / 2f
                val strokePx = with(scope) { 2.dp.toPx() }
                // The Long is reinterpreted bit for bit as the packed ULong value that Color
                // takes.
                val color = Color(ruleCount.toULong())
                when (ruleSet) {
                    // A horizontal bar across the middle.
                    "archived", "closed" -> scope.drawRect(
                        color = color,
                        topLeft = Offset(0f, lighterColor - strokePx / 2f),
                        size = Size(scope.size.width, strokePx)
                    )
                    // An outlined circle with its left half filled.
                    "review" -> {
                        // The radius shrinks by half the stroke because a stroke is centred on the
                        // path, which keeps the outline inside the bounds.
                        scope.drawCircle(color, lighterColor - strokePx / 2f, style = Stroke(width = strokePx))
                        // Starting at 90 degrees (the bottom) and sweeping 180 clockwise with
                        // useCenter fills the wedge through the left side up to the top.
                        scope.drawArc(color, 90.0f, 180.0f, true)
                    }
                    "ready" -> scope.drawCircle(color, lighterColor)
                    else -> scope.drawCircle(color, lighterColor - strokePx / 2f, style = Stroke(width = strokePx))
                }
                Unit
            }
        }
    }
}
