package app.saveable

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.saveable,
 * each pointing at the real class or member.
 */

import androidx.compose.runtime.saveable.SaverScope

/** `SaveableStateHolder`. */
typealias SaveableStateHolder = androidx.compose.runtime.saveable.SaveableStateHolder

/** `SaveLambda(save)`: a Saver's save step that hands the scope and the value to [save]. */
class SaveLambda(private val save: (Any?, Any?) -> Any?) : (SaverScope, Any?) -> Any? {
    override fun invoke(scope: SaverScope, value: Any?): Any? = save(scope, value)
}
