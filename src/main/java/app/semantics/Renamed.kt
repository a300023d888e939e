package app.semantics

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.semantics,
 * each pointing at the real class or member.
 */

import androidx.compose.ui.semantics.Role

/** `SemanticRole`: `Role` (`SemanticRole(n)` is the role of that value: 0 Button, 1 Checkbox, 2 Switch, 3 RadioButton). */
typealias SemanticRole = Role
