package app.market

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.ixrerio.world.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/** A screening in the Case tab that raises no signal says so, through ResultsStatusItem's note. */
@RunWith(RobolectricTestRunner::class)
class ScreeningNoSignalTest {
    private val backend = BackendStandIn()

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() = backend.shutdown()

    @Test
    fun anAddressNoProviderKnowsRaisesNoSignal() {
        val screen = ComposeScreen.start(MainActivity::class.java)
        screen.click("Skip")
        screen.click("Case")
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSystemService(ClipboardManager::class.java)!!
            .setPrimaryClip(ClipData.newPlainText("note", "0x1111111111111111111111111111111111111111"))
        screen.click("Paste")
        screen.click("Screen")
        screen.waitFor("No signal was raised by the providers that answered.")
        assertTrue(screen.texts().toString(), "No signal was raised by the providers that answered." in screen.texts())
    }
}
