package app.collection

import androidx.compose.runtime.snapshots.SnapshotStateList

/** The items a list shows while their effects are live (UiEventHandler's ListItemEffect). */
typealias ItemCollection = SnapshotStateList<Any?>
