package c

/*
 * Compatibility layer (`app/prism/tasks/DispatchLambda.kt`, kind 7): androidx.activity's result launcher under
 * its renamed (R8-style) name in package c (androidx.activity.result), pointing at activity 1.12.4.
 */

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** `c.j_2`: a launcher of an activity for its result, started with an intent. */
typealias j_2 = ActivityResultLauncher<Intent>
