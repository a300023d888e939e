package app.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.ComposeScreen

@RunWith(RobolectricTestRunner::class)
class ThemeTest {
    /** The ink on an accent is whichever of the two inks reads better on it: near-black on a bright accent, white on a deep one. */
    @Test
    fun inkOnAnAccentIsTheOneWithTheLargerContrast() {
        assertEquals(RoomTheme.SurfaceColor, ToggleStyles.contrastingColor(Color(0xFF00D8F0)))
        assertEquals(RoomTheme.WhiteColor, ToggleStyles.contrastingColor(Color(0xFF046B78)))
    }

    /** A label renders in the theme's scheme: dark, contrast when also asked for, and light even then when not dark. */
    @Test
    fun aThemedLabelShowsItsTextInTheChosenScheme() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val shown = mutableListOf<Color>()
        for ((dark, highContrast) in listOf(true to false, true to true, false to true)) {
            activity.setContent { AppTheme.show(dark, highContrast, null) { shown += MaterialTheme.colorScheme.background; SectionLabel("Market pulse") } }
            assertTrue(ComposeScreen(activity).texts().contains("MARKET PULSE"))
        }
        assertEquals(listOf(RoomTheme.DarkScheme.ground2, RoomTheme.ContrastScheme.ground2, RoomTheme.LightScheme.ground2), shown.distinct())
    }
}
