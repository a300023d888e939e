/*
 * Retries GET requests for up to three attempts when the server answers 5xx or proceeding throws
 * an IOException, while other methods pass straight through. The last attempt's response or
 * exception is handed back, and a canceled call stops retrying.
 */
package app.net

import kotlin.math.pow
import okhttp3.Interceptor
import okhttp3.Response

internal class RetryInterceptor : Interceptor {
  private val maxRetries: Int = 3
  private val sleeper: (Long) -> Unit = SleepFunction.SLEEP_FUNCTION

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    if (request.method != "GET") return chain.proceed(request)

    var lastIoException: java.io.IOException? = null
    repeat(maxRetries) { attempt ->
      try {
        val response = chain.proceed(request)
        // The last attempt returns any response, so the sleep below runs only after attempts 0 and
        // 1, waiting 300 then 600 ms.
        if (response.code < 500 || attempt == maxRetries - 1 || chain.call().isCanceled()) {
          return response
        }
        response.close()
      } catch (e: java.io.IOException) {
        lastIoException = e
        if (attempt == maxRetries - 1 || chain.call().isCanceled()) throw e
      }
      // Exponential backoff starting at 300ms.
      sleeper(300L * (2.0.pow(attempt.toDouble()).toLong()))
      if (chain.call().isCanceled()) throw lastIoException ?: java.io.IOException("Canceled")
    }
    throw lastIoException ?: java.io.IOException("Request failed after $maxRetries attempts.")
  }
}
