package app.boot

import com.ixrerio.world.MainActivity

/**
 * Runs after each themed composition of the activity: [kind] 0 marks the first frame as ready,
 * which releases the splash screen's pre-draw hold.
 */
class ActivitySideEffect(val kind: Int, val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.pendingFlag = true
    }
}
