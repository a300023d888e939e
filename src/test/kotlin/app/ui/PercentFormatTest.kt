package app.ui

import app.ui.components.AppComponents
import org.junit.Assert.assertEquals
import org.junit.Test

/** The percent changes the screens print: narrow (two, one or no decimals), signed, and no sign on a printed zero. */
class PercentFormatTest {
    @Test
    fun decimalsFollowTheMagnitudeAndTheSignThePrintedValue() {
        val printed = listOf(3.456, 12.345, 99.96, 250.0, -5.0, -0.001).map { AppComponents.formatPercentChange(it) }
        assertEquals(listOf("+3.46%", "+12.3%", "+100%", "+250%", "\u22125.00%", "0.00%"), printed)
    }
}
