package app.storage

import android.content.SharedPreferences

/** String entries of [sharedPrefs], read and written as plain text. [kind] names the store's use. */
class SharedPreferencesWrapper(val kind: Int, val sharedPrefs: SharedPreferences) {
    /** The stored string for [key], or null. */
    fun readRaw(key: String): String? = sharedPrefs.getString(key, null)

    /** [writeAll], under the name the seal migration uses. */
    fun shouldNotify(values: Map<String, String>): Boolean = writeAll(values)

    /** Writes every entry of [values] at once; false when the write didn't reach storage. */
    fun writeAll(values: Map<String, String>): Boolean {
        val editor = sharedPrefs.edit()
        values.forEach { (key, value) -> editor.putString(key, value) }
        return editor.commit()
    }
}
