package app.net

import app.http.ClientInterceptor
import app.network.ApiInterceptor
import app.network.CallInterceptor
import com.ixrerio.world.data.remote.IxrerioApi
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** The app's network stack as app/boot/AppServiceProvider builds it (bindings 2 to 5), at [baseUrl] instead of the fixed host,
 * with a cache directory of its own: two caches on one directory collide when the app reads too. */
object AppNetwork {
    @OptIn(ExperimentalSerializationApi::class)
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = false
        coerceInputValues = true
    }

    fun api(baseUrl: String, cacheDir: File): IxrerioApi = retrofit(baseUrl, cacheDir).create(IxrerioApi::class.java)

    fun retrofit(baseUrl: String, cacheDir: File): Retrofit {
        val client = OkHttpClient.Builder()
            .cache(Cache(cacheDir.resolve("http-test"), 10L * 1024 * 1024))
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .callTimeout(45, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(ClientInterceptor(1))
            .addInterceptor(ApiInterceptor())
            .addInterceptor(CallInterceptor())
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }
}
