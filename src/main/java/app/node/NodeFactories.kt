@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.node

/** The layout node's constructor and setters under the names ActionCardContent reads ([NodeSetters]). */
object NodeFactories {
    val constructor = NodeSetters.CONSTRUCTOR
    val setPolicy = NodeSetters.SET_MEASURE_POLICY
    val setLocals = NodeSetters.SET_LOCALS
    val setModifier = NodeSetters.SET_MODIFIER
    val setKeyHash = NodeSetters.SET_KEY_HASH
}
