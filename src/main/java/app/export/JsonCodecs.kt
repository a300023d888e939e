/*
 * Guards for serializers that work only with kotlinx Json. The encoder check returns nothing and
 * throws IllegalStateException through error for any other encoder. The decoder check instead
 * returns the cast JsonDecoder for the caller to use.
 */
package app.export

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

internal fun Encoder.requireJsonEncoder() {
    if (this !is JsonEncoder) {
        error(
            "This serializer can be used only with Json format." +
                    "Expected Encoder to be JsonEncoder, got ${this::class}"
        )
    }
}

internal fun Decoder.requireJsonDecoder(): JsonDecoder {
    return this as? JsonDecoder ?: error(
        "This serializer can be used only with Json format." +
                "Expected Decoder to be JsonDecoder, got ${this::class}"
    )
}
