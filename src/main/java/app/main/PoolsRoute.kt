/*
 * Defines the pools route with chain and token path arguments and no deep-link URIs;
 * buildPath("a", "b") yields "pools/a/b".
 */
package app.main

object PoolsRoute : Route {
    override fun name() = "pools/{chain}/{token}"
    override fun uris() = listOf<String>()
    fun buildPath(chain: String, token: String): String = "pools/$chain/$token"

    override fun equals(other: Any?): Boolean = this === other || other is PoolsRoute

    override fun hashCode(): Int = 1889968074

    override fun toString(): String = "Pools"
}
