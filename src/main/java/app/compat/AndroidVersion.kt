package app.compat

import platform.SdkLevelRegistry
import android.os.Build
import java.util.Locale

/**
 * Version gates for platform APIs.
 */
object AndroidVersion {

    /** True on Android 13 (API 33) and later, and on an API 32 pre-release
     *  build whose codename is at or past Tiramisu. */
    @JvmStatic
    fun isAtLeastTiramisu(): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
            // API 32 is the only level below Tiramisu with a pre-release worth checking, so lower
            // levels return false without reading the codename.
            if (sdkInt >= Build.VERSION_CODES.S_V2) {
                val codename = Build.VERSION.CODENAME
                // A final release reports "REL", which carries no codename to compare.
                if ("REL" != codename) {
                    // Known codenames are ranked by number; any other pair is compared alphabetically.
                    val codenameRank: Int? = if (codename.uppercase(Locale.ROOT) == "BAKLAVA") 0 else null
                    val targetRank: Int? = if ("Tiramisu".uppercase(Locale.ROOT) == "BAKLAVA") 0 else null
                    if (codenameRank != null && targetRank != null) {
                        if (codenameRank >= targetRank) {
                            return true
                        }
                    } else if (codenameRank == null && targetRank == null) {
                        // Both sides are upper-cased so letter case cannot change the order; for
                        // example "UPSIDEDOWNCAKE" sorts after "TIRAMISU" and passes.
                        if (codename.uppercase(Locale.ROOT) >= "Tiramisu".uppercase(Locale.ROOT)) {
                            return true
                        }
                    } else if (codenameRank != null) {
                        // Only the codename got a rank, meaning it is BAKLAVA, which counts as
                        // past Tiramisu.
                        return true
                    }
                }
            }
            return false
        }
        return true
    }

    init {
        // On API 30+ the levels 30, 31, 33 and 1_000_000 are queried once; the results are not kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkLevelRegistry.extensionVersion(Build.VERSION_CODES.R)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkLevelRegistry.extensionVersion(Build.VERSION_CODES.S)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkLevelRegistry.extensionVersion(Build.VERSION_CODES.TIRAMISU)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkLevelRegistry.extensionVersion(1_000_000)
        }
    }
}
