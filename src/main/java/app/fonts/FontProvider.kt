@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.fonts

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Typeface
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.PlatformTypefaces
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

class FontProvider : CorruptionHandler<Any?>, SupportSQLiteOpenHelper.Factory, PlatformTypefaces, v1.y_2 {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery,
        )

    /**
     * A null name makes the base Typeface.DEFAULT, so only the weight and style are applied.
     */
    override fun createDefault(fontWeight: FontWeight, fontStyle: FontStyle): Typeface =
        createTypeface(null, fontWeight, fontStyle.value)

    /**
     * The family is ignored. Every family resolves to sans-serif, and only the weight and style
     * vary.
     */
    override fun createNamed(family: GenericFontFamily, fontWeight: FontWeight, fontStyle: FontStyle): Typeface =
        createTypeface("sans-serif", fontWeight, fontStyle.value)

    override suspend fun handleCorruption(exception: CorruptionException): Any? {
        // Rethrows the given exception, so this never returns normally.
        throw exception
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? =
        packageManager.getPackageInfo(packageName, 64).signatures

    companion object {
        @JvmField
        var instance: FontProvider? = null

        @JvmStatic
        fun createTypeface(name: String?, fontWeight: FontWeight, fontStyle: Int): Typeface {
            // Returns the shared default only for style 0, weight `Normal` and a null or empty name.
            if (fontStyle == 0 && fontWeight == FontWeight.Normal && (name == null || name.length == 0)) {
                return Typeface.DEFAULT
            }
            val base = if (name == null) Typeface.DEFAULT else Typeface.create(name, 0)
            // Style 1 is italic, and every other style is upright.
            return Typeface.create(base, fontWeight.weight, fontStyle == 1)
        }
    }
}
