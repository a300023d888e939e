package R1

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package R1,
 * each pointing at the real class or member.
 */

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

object b_2 {
    /** `BundleCompat.getParcelable(bundle, key, Parcelable::class.java)`. */
    @JvmStatic fun b(key: String, bundle: Bundle): Parcelable? = BundleCompat.getParcelable(bundle, key, Parcelable::class.java)
}
