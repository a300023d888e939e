package app.market

import android.content.Context
import android.content.pm.ShortcutManager
import androidx.core.content.pm.ShortcutManagerCompat
import app.mapping.ShortcutFactory

// Replaces the dynamic launcher shortcuts with ones built from the given cases; failures are ignored.
fun updateShortcuts(vm:CaseViewModel, cases:List<WatchItem>){
    val context: Context = vm.shortcuts.context
    val sm = context.getSystemService(ShortcutManager::class.java)
        ?: return
    // Skips the whole update while the system is rate limiting shortcut changes.
    if (sm.isRateLimitingActive) return
    runCatching {
        // Clearing first leaves only the newly built shortcuts registered.
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
        val shortcuts = ShortcutFactory.createShortcuts(context, cases)
        ShortcutManagerCompat.addDynamicShortcuts(context, shortcuts)
    }
}
