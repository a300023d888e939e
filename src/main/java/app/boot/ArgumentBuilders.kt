package app.boot

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Argument setup of the routes by [index]: 22 is the room id in the path; 23 to 29 are query
 * arguments (rules chain, target and wallet flag; portfolio chain and address; reset token and
 * email), which a link may leave out, so each has a default.
 */
class ArgumentBuilders(val index: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        when (index) {
            22 -> builder.type = NavType.StringType
            25 -> {
                builder.type = NavType.BoolType
                builder.defaultValue = false
            }
            else -> {
                builder.type = NavType.StringType
                builder.defaultValue = ""
            }
        }
    }
}
