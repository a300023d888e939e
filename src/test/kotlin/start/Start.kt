package start

import com.ixrerio.world.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStandIn
import stubs.keystore.KeystoreStandIn
import testing.ComposeScreen

/**
 * The start (README): runs the app — IxrerioApplication and MainActivity — under Robolectric, the host here,
 * against the backend stand-in, drives nothing, prints what the first screen shows and writes it to
 * target/start.png. Run it with `mvn -B test -Dtest=Start`; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class Start {
    @Test
    fun start() {
        val backend = BackendStandIn()
        backend.start()
        KeystoreStandIn.install()
        try {
            val screen = ComposeScreen.start(MainActivity::class.java)
            screen.snapshot(File("target/start.png"))
            println("Start: the first screen shows " + screen.texts())
        } finally {
            backend.shutdown()
        }
    }
}
