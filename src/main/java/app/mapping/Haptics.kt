/*
 * Small Compose helpers: an infix logical and, a read of the system haptic feedback setting, and a
 * lazy list item animation modifier.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.mapping

import android.provider.Settings
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutAnimateItemElement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import app.ui.ThemeDefaults
import app.ui.prefersReducedMotion

infix fun Boolean.both(o: Boolean) = this && o

@Composable fun isHapticsEnabled(): Boolean {
    val contentResolver = LocalContext.current.contentResolver
    // A missing setting defaults to 1, so haptics count as enabled; keying on the resolver rereads
    // it when the resolver changes.
    var hapticsEnabled by remember(contentResolver) { mutableStateOf(Settings.System.getInt(contentResolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0) }
    // The effect rereads the setting once per resolver; nothing observes it, so later changes to
    // the system setting are missed until then.
    DisposableEffect(contentResolver) { hapticsEnabled = Settings.System.getInt(contentResolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0
        onDispose {} }
    return hapticsEnabled
} // check system haptic setting

/**
 * The three specs are fade-in, placement and fade-out. Under reduced motion the plain Modifier is
 * returned, so items neither fade nor slide.
 */
@Composable fun LazyListScope.itemAnimation(): Modifier = if (!prefersReducedMotion()) LazyLayoutAnimateItemElement(ThemeDefaults.createCurveSpec<Float>(140, 0), ThemeDefaults.createCurveSpec<IntOffset>(240, 0), ThemeDefaults.createCurveSpec<Float>(140, 0)) else Modifier
