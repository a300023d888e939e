package app.modifier

import androidx.compose.ui.Modifier

typealias ModifierNode = Modifier.Node
