package app.mapping

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import app.dashboard.CaseFile

/** The launcher shortcuts of the saved cases: each opens its case through the `case/{caseId}` deep link. */
object ShortcutFactory {
    /** One shortcut a case, in the order given, as many as the launcher takes. */
    fun createShortcuts(context: Context, cases: List<CaseFile>): List<ShortcutInfoCompat> =
        cases.take(ShortcutManagerCompat.getMaxShortcutCountPerActivity(context)).mapIndexed { rank, case ->
            ShortcutInfoCompat.Builder(context, "case-${case.id}")
                .setShortLabel(case.title.ifBlank { case.shortTarget })
                .setLongLabel(case.title.ifBlank { case.target })
                .setRank(rank)
                .setIntent(
                    Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://case/${Uri.encode(case.id)}"))
                        .setPackage(context.packageName),
                )
                .build()
        }
}
