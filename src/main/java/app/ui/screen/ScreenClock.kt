package app.ui.screen

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.ixrerio.world.design.ClockLocal
import java.time.Instant

/** The time now, from the clock the screens age readings against. */
@Composable
@ReadOnlyComposable
fun currentInstant(): Instant = ClockLocal.current.currentInstant()

/** Whether the phone is in its dark theme. */
@Composable
fun rememberSystemDark(): Boolean = isSystemInDarkTheme()
