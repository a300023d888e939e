package app.remote

import app.network.ApiException
import com.ixrerio.world.data.remote.EmptyBody
import com.ixrerio.world.data.remote.IxrerioApi
import retrofit2.HttpException

/**
 * Ends the server session that [bearer] ("Bearer …") belongs to. A status outside 2xx becomes an
 * [ApiException] with that status; a network failure stays an IOException.
 */
suspend fun IxrerioApi.signOut(bearer: String) {
    try {
        logout(bearer, EmptyBody())
    } catch (e: HttpException) {
        throw ApiException(e.code(), e.message())
    }
}
