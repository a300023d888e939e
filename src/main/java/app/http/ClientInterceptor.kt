package app.http

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marks every request as coming from this client: asks for JSON unless the call asked for
 * something else, and names the client and its API [version].
 */
class ClientInterceptor(private val version: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder().header("X-Ixrerio-Client", "android/$version")
        if (request.header("Accept") == null) builder.header("Accept", "application/json")
        return chain.proceed(builder.build())
    }
}
