package app.main

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import app.navigation.AppNavigator

/** Composition locals the shell provides to the screens. */
object Locals {
    /** True while the app content is hidden behind a cover. */
    val contentHidden = compositionLocalOf { false }
}

/** True while the session is locked behind the device's lock. */
val LocalAppLocked = compositionLocalOf { false }

/** Whether the phone has validated internet access; the shell provides it. */
val LocalIsOnline = compositionLocalOf { true }

/** The app's navigator; the shell provides it. */
val LocalNavigator = compositionLocalOf<AppNavigator?> { null }

/** True in previews, where dialogs are not shown. */
val LocalPreviewMode = defaultLocal

/** True while the notification gate's panel must stay hidden. */
val LocalSuppressGates = compositionLocalOf { false }
