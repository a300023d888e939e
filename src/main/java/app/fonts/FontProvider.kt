/*
 * Supplies typefaces through its overrides, all built by the shared createTypeface: one with no
 * family name and one always using sans-serif. It also reads a package's signatures, and a
 * rethrows the exception it is given, so that path never returns a value.
 */
package app.fonts

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Typeface

class FontProvider : l2.c_2, n3.d_2, v1.x_2, v1.y_2 {

    override fun b(configuration: n3.c_2): n3.e_2 =
        o3.h_2(
            configuration.a,
            configuration.b,
            configuration.c,
            configuration.d,
            configuration.e,
        )

    override fun c(fontStyle: Int, fontWeight: v1.t_2): Typeface =
        createTypeface(null, fontWeight, fontStyle)

    override fun d(family: v1.v_2, fontWeight: v1.t_2, fontStyle: Int): Typeface =
        createTypeface("sans-serif", fontWeight, fontStyle)

    override fun a(exception: l2.b_2): Any? {
        throw exception
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? =
        packageManager.getPackageInfo(packageName, 64).signatures

    companion object {
        @JvmField
        var instance: FontProvider? = null

        @JvmStatic
        fun createTypeface(name: String?, fontWeight: v1.t_2, fontStyle: Int): Typeface {
            // Style 0, weight O and no name give the platform default with no new typeface built.
            if (fontStyle == 0 && fontWeight == v1.t_2.O && (name == null || name.length == 0)) {
                return Typeface.DEFAULT
            }
            val base = if (name == null) Typeface.DEFAULT else Typeface.create(name, 0)
            // Style 1 asks for italic and any other style is upright, e.g. style 1 with sans-serif
            // gives an italic sans-serif at the weight's K value.
            return Typeface.create(base, fontWeight.K, fontStyle == 1)
        }
    }
}
