package app.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.ixrerio.world.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendStandIn
import stubs.device.MlKitStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/** An image shared from another app is read for an address, which opens its wallet read once the welcome is done; then selected text sent with "process text".
 * Native graphics: the legacy ImageDecoder shadow decodes no file descriptor, and the content Uri path needs one. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ImageShareJobsTest {
    private val backend = BackendStandIn()

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() { backend.shutdown(); MlKitStandIn.reset() }

    @Test
    fun aSharedImageOpensTheWalletItShows() {
        val wallet = "0x88b25ebd15621261264ec8685ff73a344031f588"
        val image = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE); setPixel(3, 4, Color.BLACK) }
        MlKitStandIn.teachText(image, "Pay to\n$wallet")
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "shot.png")
        file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        val screen = ComposeScreen.start(MainActivity::class.java, share)
        screen.click("Skip")
        screen.waitFor("No flag in 1 checks.")
        val shown = screen.texts()
        assertTrue(shown.toString(), "Ethereum" in shown && wallet in shown)

        // Text selected in another app and sent with "process text" opens its address too.
        val other = "0x2a6189bf7b1de8c32a627905900a703d3f11061b"
        val selected = Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, other as CharSequence)
        ReflectionHelpers.callInstanceMethod<Unit>(screen.activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, selected))
        screen.waitFor(other)
    }
}
