/*
 * Describes the charts route. name() gives the pattern with chain and token placeholders,
 * chartPath fills them in, and uris() registers no deep links.
 */
package app.main

object ChartsRoute : Route {

    override fun name(): String = "charts/{chain}/{token}"

    override fun uris(): List<String> = emptyList()

    fun chartPath(chain: String, token: String): String = "charts/$chain/$token"

    override fun equals(other: Any?): Boolean = this === other || other is ChartsRoute

    override fun hashCode(): Int = -1919586622

    override fun toString(): String = "Charts"
}
