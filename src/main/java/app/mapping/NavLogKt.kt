/*
 * Writes the message to Android's info log under the NavController tag.
 */
package app.mapping

import android.util.Log

/**
 * nav log
 */
fun logNavigation(message: String) {
    Log.i("NavController", message)
}
