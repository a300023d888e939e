package app.claims

/** The success text of a request its caller runs through the request state; kind 8: the claims kept in a room. */
class StateLambdas(@Suppress("unused") private val kind: Int) : (Any?) -> String {
    override fun invoke(result: Any?): String = "Claims kept in a room."
}
