/*
 * Does one of three jobs picked by kind. Kind 0 picks the asset list from a rewind or live board
 * reading, and kind 1 finds a known case whose address resembles the draft's target without
 * matching it. Any other kind copies old shared-preference values into Preferences for keys that
 * are not yet held. Each branch casts its two Any? arguments to the types it needs.
 */
package app.board

import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.dashboard.CaseFile
import app.market.Draft
import app.rewind.BoardReading
import app.rewind.RewindReading

class SettingsSnapshot(
    private val kind: Int,
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                // With neither reading present, the result is an empty list.
                val reading = first as BoardReading?
                val rewind = second as RewindReading?
                // The rewind reading takes precedence over the live reading.
                return if (rewind != null) rewind.assets else reading?.assets ?: emptyList<Any?>()
            }
            1 -> {
                val draft = first as Draft
                @Suppress("UNCHECKED_CAST")
                val cases = second as List<CaseFile>
                if (draft.isValid()) {
                    val chain = draft.chain
                    val target = draft.target
                    // Both sides are compared by their joined parseAddress chunks, not by the raw
                    // target strings.
                    val parsed = parseAddress(target)
                    val proposed = parsed.chunks.joinToString("")
                    // Seven is the smallest length where a lookalike can exist: at six, equal
                    // first three and last three characters make the whole strings equal.
                    if (proposed.length >= 7) {
                        // Case is ignored only when parseAddress found a non-empty prefix.
                        val ignoreCase = parsed.prefix.isNotEmpty()
                        // A known address on the same chain with the same length and the same first
                        // and last three characters, but different in between, is a lookalike.
                        return cases.firstOrNull {
                            // Example: proposed abc1xyz and known abc2xyz on one chain both have
                            // length 7, differ, and share abc and xyz, so the first such case in
                            // list order is returned.
                            val known = parseAddress(it.target).chunks.joinToString("")
                            it.chain == chain && known.length == proposed.length &&
                                !known.equals(proposed, ignoreCase) &&
                                known.take(3).equals(proposed.take(3), ignoreCase) &&
                                known.takeLast(3).equals(proposed.takeLast(3), ignoreCase)
                        }
                    }
                }
                return null
            }
            else -> {
                val holder = first as SharedPreferencesView
                val state = second as Preferences
                // Copies the allowed entries of the old preferences whose keys the
                // current preferences do not declare yet.
                val declared = state.asMap().keys.map { it.name }
                // The view applies its allow-list; with none, every key is allowed.
                val outcomes = holder.getAll()
                    .mapValues { (_, value) ->
                        when (value) {
                            is Set<*> -> value.toSet()
                            else -> value
                        }
                    }.filterKeys { it !in declared }
                // The mutable copy keeps every existing entry, so the old values only add keys and
                // never overwrite current ones.
                val editor = state.toMutablePreferences()
                for ((key, value) in outcomes) {
                    // Values of any type not listed below fall through the when and are not
                    // copied.
                    when (value) {
                        is Boolean -> editor[booleanPreferencesKey(key)] = value
                        is Float -> editor[floatPreferencesKey(key)] = value
                        is Int -> editor[intPreferencesKey(key)] = value
                        is Long -> editor[longPreferencesKey(key)] = value
                        is String -> editor[stringPreferencesKey(key)] = value
                        is Set<*> -> @Suppress("UNCHECKED_CAST")
                        editor[stringSetPreferencesKey(key)] = value as Set<String>
                    }
                }
                return editor.toPreferences()
            }
        }
    }
}
