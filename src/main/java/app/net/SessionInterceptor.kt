package app.net

import java.io.EOFException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.readBomAsCharset
import okio.Buffer

// Evicts the bearer session when a request carrying it gets a 401, or when a successful GET to one
// of the guarded paths reports "signedIn": false within the first 1 MiB of its body. The latter
// is turned into a 401 response so callers take their signed-out path.
internal class SessionInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val token = request.header("Authorization")
      ?.takeIf { it.startsWith("Bearer ") }
      ?.removePrefix("Bearer ")
    val response = chain.proceed(request)
    // Without a bearer token there is no session to evict.
    if (token == null) return response

    // A 401 evicts the token but passes the server's response through.
    if (response.code == 401) {
      UpdateFlows.session.remove(token)
      return response
    }

    if (
      response.isSuccessful &&
      request.method == "GET" &&
      request.url.encodedPath.removeSuffix("/") in GUARDED_PATHS &&
      response.signedOut()
    ) {
      UpdateFlows.session.remove(token)
      // Force the caller's 401 branch: close the original and answer with a JSON error body.
      response.close()
      // Headers of the original are kept; only code, message and body change.
      return response.newBuilder()
        .code(401)
        .message("Session no longer valid")
        .body("{\"error\":\"Sign in again.\"}".toResponseBody(JSON_TYPE))
        .build()
    }

    return response
  }

  // Peeks at up to the first 1 MiB of the body without consuming it.
  @Suppress("MagicNumber")
  private fun Response.signedOut(): Boolean {
    val body = body!!
    val source = body.source().peek()
    // A shorter body stops early, so available caps the read at what was buffered.
    source.request(1_048_576L)
    val buffer = Buffer()
    val available = minOf(1_048_576L, source.buffer.size)
    var remaining = available
    while (remaining > 0) {
      val read = source.read(buffer, remaining)
      // Peeking only yields bytes already buffered, so running short here is unexpected.
      if (read == -1L) throw EOFException()
      remaining -= read
    }
    val charset = body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
    // The Content-Type charset, defaulting to UTF-8, gives way to a byte order mark if present.
    val prefix = buffer.use { it.readString(it.readBomAsCharset(charset)) }
    return SIGNED_OUT_PATTERN.containsMatchIn(prefix)
  }

  companion object {
    // GET paths, without a trailing slash, whose body is checked for a signed-out flag.
    private val GUARDED_PATHS = setOf(
      "/api/prism/watchlist",
      "/api/prism/alerts",
      "/api/prism/alerts/events",
      "/api/prism/rooms",
      "/api/prism/reports",
      "/api/prism/keys",
    )
    /**
     * Whitespace around the colon is allowed; a flag past the first 1 MiB is not seen.
     */
    private val SIGNED_OUT_PATTERN = Regex("\"signedIn\"\\s*:\\s*false")
    private val JSON_TYPE = "application/json".toMediaType()
  }
}
