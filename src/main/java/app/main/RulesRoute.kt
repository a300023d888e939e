/*
 * Defines the rules screen route: a pattern with chain, target and wallet query placeholders, one
 * deep link, and create, which fills in the placeholders unencoded.
 */
package app.main

object RulesRoute : Route {
    override fun uris(): List<String> = listOf("ixrerio://rules")

    @JvmStatic
    fun create(chain: String, target: String, wallet: Boolean): String =
        "rules?chain=$chain&target=$target&wallet=$wallet"

    override fun name(): String = "rules?chain={chain}&target={target}&wallet={wallet}"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is RulesRoute
    }

    override fun hashCode(): Int = 1891990762

    override fun toString(): String = "Rules"
}
