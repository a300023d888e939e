package androidx.navigation

/*
 * Compatibility layer (shell's entries): renamed members of androidx.navigation.NavOptionsBuilder.
 */

/** `options.c`: `restoreState` (the third field: builder, launchSingleTop, restoreState). */
var NavOptionsBuilder.c: Boolean
    get() = restoreState
    set(value) {
        restoreState = value
    }
