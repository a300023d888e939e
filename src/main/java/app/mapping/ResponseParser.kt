/*
 * Turns an HTTP status and body into a FetchResult. The body is parsed as JSON once, and its
 * "unavailable" and "error" string fields steer the outcome alongside the status.
 */
package app.mapping

import app.quote.SourceAttribution
import app.sync.EmptyResult
import app.sync.FailedResult
import app.sync.FetchResult
import app.sync.MissingToken
import app.sync.ReadSucceeded
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

fun <T> parseResponse(status: Int, body: String, serializer: KSerializer<T>, bodyIsJson: Boolean, json: Json): FetchResult<T> {
    val parsed = runCatching { json.parseToJsonElement(body) }.getOrNull()
    val node = parsed as? JsonObject
    val reason = node.getStringField("unavailable")

    // A 404 that is not expected to be JSON, or whose body is not a JSON object, means nothing was
    // found.
    if (status == 404 && (!bodyIsJson || node == null)) return EmptyResult
    // A non-blank "unavailable" field makes even a failing status such as 503 decode the body.
    val ok = (status in 200..299) || (status == 404) || (reason != null)
    if (ok) {
        if (parsed == null) return FailedResult("The answer came in a form this app cannot read. Updating the app may fix it.")
        // A body that is the JSON literal null maps to MissingToken rather than a decode failure.
        if (parsed is JsonNull) return MissingToken
        return runCatching { json.decodeFromJsonElement(serializer, parsed) }
            .map<FetchResult<T>, T> { ReadSucceeded(it) }
            .getOrElse { FailedResult("The answer came in a form this app cannot read. Updating the app may fix it.") }
    }

    // A server error text is passed through scrubSources and wins over the status-based messages.
    val raw = node.getStringField("error")?.let(SourceAttribution::scrubSources) ?: when {
        status == 429 -> "Prism is metering this read. Try again shortly."
        status in 500..599 -> "service.example could not answer just now. Try again shortly."
        else -> "service.example refused the read (code $status)."
    }
    return FailedResult(raw)
}

fun JsonObject?.getStringField(key: String): String? {
    // A missing key, a non-primitive value or JSON null all give null here, and a blank string is
    // treated as absent too.
    val prim = (this?.get(key) as? JsonPrimitive)?.contentOrNull ?: return null
    return prim.takeUnless(String::isBlank)
}
