package app.links

/** A link the app hands on: [Outbound] opens [url] outside the app, as the link of [kind]. */
sealed interface RepositoryLink {
    data class Outbound(val url: String, val kind: Int) : RepositoryLink
}
