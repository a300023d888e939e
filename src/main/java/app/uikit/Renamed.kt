@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.uikit

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.uikit,
 * each pointing at the real class or member.
 */

import android.content.Context
import androidx.room.migration.Migration
import androidx.work.impl.Migration_11_12
import androidx.work.impl.Migration_12_13
import androidx.work.impl.Migration_15_16
import androidx.work.impl.Migration_16_17
import androidx.work.impl.Migration_1_2
import androidx.work.impl.Migration_3_4
import androidx.work.impl.Migration_4_5
import androidx.work.impl.Migration_6_7
import androidx.work.impl.Migration_7_8
import androidx.work.impl.Migration_8_9
import androidx.work.impl.RescheduleMigration
import androidx.work.impl.WorkMigration9To10

/** `WorkMigrations`: the work database's migrations, in schema order. */
object WorkMigrations {
    @JvmField val first: Migration = Migration_1_2
    @JvmField val third: Migration = Migration_3_4
    @JvmField val fourth: Migration = Migration_4_5
    @JvmField val sixth: Migration = Migration_6_7
    @JvmField val seventh: Migration = Migration_7_8
    @JvmField val eighth: Migration = Migration_8_9
    @JvmField val eleventh: Migration = Migration_11_12
    @JvmField val twelfth: Migration = Migration_12_13
    @JvmField val thirteenth: Migration = Migration_15_16
    @JvmField val fourteenth: Migration = Migration_16_17
}

/** `ContextMigration(context, from, to)`: `RescheduleMigration`; `ContextMigration(context)`: `WorkMigration9To10`. */
fun ContextMigration(context: Context, startVersion: Int, endVersion: Int): Migration = RescheduleMigration(context, startVersion, endVersion)
fun ContextMigration(context: Context): Migration = WorkMigration9To10(context)
