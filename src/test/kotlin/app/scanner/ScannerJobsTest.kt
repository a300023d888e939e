package app.scanner

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.ixrerio.world.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.device.CameraStandIn
import stubs.device.MlKitStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/** The camera scanner from the Case tab: it asks for the camera, reads text and QR codes, and opens the wallet it finds. */
@RunWith(RobolectricTestRunner::class)
class ScannerJobsTest {
    private val backend = BackendStandIn()
    private val wallet = "0x88b25ebd15621261264ec8685ff73a344031f588"

    @Before fun setUp() { backend.start(); KeystoreStandIn.install() }
    @After fun tearDown() { backend.shutdown(); CameraStandIn.reset(); MlKitStandIn.reset() }

    private fun show(screen: ComposeScreen, frame: Bitmap) { CameraStandIn.showFrame(frame); Thread.sleep(300); screen.idle() }

    private fun qr(text: String): Bitmap {
        val bits = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        return Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 200) for (y in 0 until 200) setPixel(x, y, if (bits[x, y]) Color.BLACK else Color.WHITE)
        }
    }

    @Test
    fun aScannedAddressOpensItsWalletRead() {
        val screen = ComposeScreen.start(MainActivity::class.java)
        screen.click("Skip")
        screen.click("Case")
        screen.click("Scan")
        // The scanner asks for the camera on entry; the person allows it.
        val asked = shadowOf(screen.activity).lastRequestedPermission
        assertTrue(Manifest.permission.CAMERA in asked.requestedPermissions)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        screen.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        screen.idle()
        assertTrue(screen.texts().toString(), "Point at an address or a QR code" in screen.texts() && CameraStandIn.isBound)

        // Text holding only the start of an address asks to move back.
        val partial = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        MlKitStandIn.teachText(partial, "Send to\n0x1234567")
        show(screen, partial)
        screen.waitFor("That looks like the start of an address")

        // A QR code of the whole address opens the wallet read.
        show(screen, qr(wallet))
        screen.waitFor("PRISM VERDICT")
        assertTrue(screen.texts().toString(), "Holds PEPE. [Stand-in wallet balances]" in screen.texts())
        assertTrue(CameraStandIn.frames.all { it.closed })
    }
}
