/*
 * Describes the entity route. It has the pattern entity/{slug}, a path builder that fills in the
 * slug, and two deep-link URI patterns that uris() returns.
 */
package app.main

object EntityRoute : Route {

    val DEEP_LINKS: List<String> = listOf(
        "https://exampleapp.example/prism/entity/{slug}",
        "exampleapp://entity/{slug}",
    )

    override fun name(): String = "entity/{slug}"

    override fun uris(): List<String> = DEEP_LINKS

    fun entityPath(slug: String): String = "entity/$slug"

    override fun equals(other: Any?): Boolean = this === other || other is EntityRoute

    override fun hashCode(): Int = -1856229808

    override fun toString(): String = "Entity"
}
