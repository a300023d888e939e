@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.motion

/* Compatibility layer (DispatchingAction kind 1): `app.motion.FloatAnimation` is the title bar's state. */

typealias FloatAnimation = androidx.compose.material3.TopAppBarState
