/*
 * Identifies a resource by theme and id; equality compares both fields.
 */
package app.imagekeys

import android.content.res.Resources

data class ThemeKey(val theme: Resources.Theme, val id: Int) {
    override fun toString(): String = "Key(theme=$theme, id=$id)"
}
