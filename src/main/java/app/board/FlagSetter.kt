/*
 * The constructor fixes the behaviour: the no-argument form returns the first argument cast to
 * Long?, and the BooleanRef form sets that flag to true and returns Unit.
 */
package app.board

import kotlin.jvm.internal.Ref

class FlagSetter private constructor(
    private val kind: Int,
    private val flag: Ref.BooleanRef?,
) : suspend (Any?, Any?) -> Any? {

    constructor() : this(0, null)

    constructor(flag: Ref.BooleanRef) : this(1, flag)

    override suspend fun invoke(first: Any?, second: Any?): Any? {
        if (kind == 0) {
            return first as Long?
        }
        flag!!.element = true
        return Unit
    }
}
