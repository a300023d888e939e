package app.compat

import android.app.Activity
import android.os.Bundle
import android.window.OnBackInvokedDispatcher
import results.SavedResult
import java.util.ArrayList

/**
 * Named wrappers around API 33 Activity and Bundle calls.
 */
object ActivityBackCompat {

    /** `Activity.getOnBackInvokedDispatcher()` is API 33+. */
    @JvmStatic
    @Suppress("NewApi")
    fun getBackDispatcher(activity: Activity): OnBackInvokedDispatcher =
        activity.onBackInvokedDispatcher

    /** `Bundle.getParcelable(String, Class<T>)` was added in API 33. */
    @JvmStatic
    @Suppress("NewApi")
    fun getParcelable(s: String?, bundle: Bundle): Any? =
        bundle.getParcelable(s, SavedResult::class.java)

    /** `Bundle.getParcelableArrayList(String, Class<T>)` was added in
     *  API 33. */
    @JvmStatic
    @Suppress("NewApi")
    fun <T> getParcelableArrayList(bundle: Bundle, s: String?, c: Class<T>): ArrayList<T>? =
        bundle.getParcelableArrayList(s, c)

}
