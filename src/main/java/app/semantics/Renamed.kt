package app.semantics

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.semantics,
 * each pointing at the real class or member.
 */

import androidx.compose.ui.semantics.Role

/** `SemanticRole`: `Role` (`SemanticRole(n)` is the role of that value: 0 Button, 1 Checkbox, 2 Switch, 3 RadioButton). */
typealias SemanticRole = Role

/**
 * `SemanticRole(n)`: the role of that value, through o1.h_2 (Role's own constructor is private, so a call of it
 * would fail at run time).
 */
fun SemanticRole(value: Int, @Suppress("UNUSED_PARAMETER") unused: Unit = Unit): Role = o1.h_2(value)
