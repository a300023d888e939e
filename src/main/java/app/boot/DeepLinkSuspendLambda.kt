package app.boot

import android.net.Uri
import app.main.SharedImageReader
import com.ixrerio.world.MainActivity

/**
 * Hands each received [Uri] to [SharedImageReader] on behalf of [activity].
 */
class DeepLinkSuspendLambda(
    val activity: MainActivity,
) : suspend (Uri) -> Any? {
    /**
     * Suspends until recognition finishes and returns its result unchanged.
     */
    override suspend fun invoke(uri: Uri): Any? =
        SharedImageReader.recognizeTextFromUri(activity, uri)
}
