package app.system

import android.os.Build

/** Theme checks that depend on the platform. */
object ThemeSupport {
    /** Dynamic (wallpaper) colours exist from Android 12 on, and are used only when asked for. */
    fun useDynamicColors(requested: Boolean, systemDark: Boolean): Boolean =
        requested && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
