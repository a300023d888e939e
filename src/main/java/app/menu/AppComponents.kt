/*
 * Bundles either a Source with a default policy, or the context, config, runners, database, work
 * entry and tags that a unit of work is built from. The fields are untyped, so callers must cast
 * them according to which constructor was used. The companion adds and removes menu items keyed by
 * AppMenuItem ids.
 */
package app.menu

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.work.impl.WorkDatabase
import app.executor.TaskRunner
import app.foreground.ForegroundRunner
import app.policy.Policy
import app.source.Source
import app.work.WorkConfig
import app.work.WorkExtras
import app.workspec.WorkEntry
import java.io.Serializable
import java.util.ArrayList

/**
 * Holds either a [Source] with the default [Policy], or the parts a unit of
 * work is built from. Also hosts the shared menu item helpers.
 */
class AppComponents {
    @JvmField
    val configuration: Any

    @JvmField
    var taskExecutor: Any?

    @JvmField
    var processor: Any?

    @JvmField
    var workSpec: Any?

    @JvmField
    var database: Any?

    @JvmField
    var tags: Serializable?

    @JvmField
    var appContext: Any?

    constructor(source: Source) {
        // In the source form, taskExecutor holds Policy.DEFAULT and every slot except
        // configuration stays null, so readers must null-check before casting.
        configuration = source
        taskExecutor = Policy.DEFAULT
        processor = null
        workSpec = null
        database = null
        tags = null
        appContext = null
    }

    constructor(
        context: Context,
        configuration: WorkConfig,
        taskExecutor: TaskRunner,
        processor: ForegroundRunner,
        database: WorkDatabase,
        workSpec: WorkEntry,
        tags: ArrayList<String>
    ) {
        this.configuration = configuration
        this.taskExecutor = taskExecutor
        this.processor = processor
        this.database = database
        this.workSpec = workSpec
        this.tags = tags
        // Only the application context is stored, so this instance does not keep the passed
        // context, such as an Activity, alive.
        appContext = context.applicationContext
        WorkExtras()
    }

    companion object {
        /** Adds [item] to [menu], shown as an action when there is room. */
        @JvmStatic
        fun addInfoItem(menu: Menu, item: AppMenuItem) {
            menu.add(0, item.itemId, item.order, item.labelRes)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        /** Shows [item] while [action] is set and removes it otherwise. */
        @JvmStatic
        fun syncMenuItem(menu: Menu, item: AppMenuItem, action: (() -> Unit)?) {
            // Both branches check findItem first, so repeated calls with the same action state
            // neither add a duplicate item nor remove a missing one.
            if (action != null && menu.findItem(item.itemId) == null) addInfoItem(menu, item)
            else if (action == null && menu.findItem(item.itemId) != null) menu.removeItem(item.itemId)
        }
    }
}
