package app.boot

import com.ixrerio.world.MainActivity

/** The flag that lets the splash screen go, as DispatchingAction's kind 0 sets it: MainActivity keeps it as `pendingFlag`. */
var MainActivity.authResumeCheckPending: Boolean
    get() = pendingFlag
    set(value) { pendingFlag = value }
