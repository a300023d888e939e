package com.ixrerio.world.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.net.AppNetwork
import com.ixrerio.world.IxrerioApplication
import com.ixrerio.world.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendStandIn

/** The home-screen widget: placed, fed by the regime sync from the backend, tapped, and removed. */
@RunWith(RobolectricTestRunner::class)
class WidgetJobsTest : WidgetCase() {
    @Test
    fun aPlacedWidgetShowsTheRegimeItsRefreshSyncsAndOpensTheApp() {
        val (work, widgets) = place()
        val redraw = until { work.getWorkInfosForUniqueWork("ixrerio-widget-redraw").get().single().takeIf { it.state == WorkInfo.State.ENQUEUED } }
        var card = shown(widgets) { texts(it) == listOf("PRISM", "No market read yet", "No read yet") }

        // The provenance row's tap queues the regime sync; once online it fetches the backend's read and publishes it.
        click(card, "No read yet")
        val sync = until { work.getWorkInfosForUniqueWork("ixrerio-regime-now").get().singleOrNull() }
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(sync.id)
        val read = runBlocking { AppNetwork.api(baseUrl, app.cacheDir).prismCommand("native", null).body()!! }
        card = shown(widgets) { read.regime.label in texts(it) }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfoById(sync.id).get()!!.state)
        // All three movers show under the regime.
        val movers = read.movers.take(3)
        assertTrue(texts(card).containsAll(movers.map { it.symbol }))

        // A mover's row opens its token link; the card opens the app.
        click(card, movers[0].symbol)
        assertEquals("acme://token/${movers[0].chain}/${movers[0].slug}", shadowOf(app).nextStartedActivity.dataString)
        click(card, read.regime.label)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The tallest size adds the regime's evidence; the smallest draws the ribbon, the regime line alone.
        assertTrue(read.regime.summary in texts(shown(widgets, SizeF(250f, 240f)) { true }))
        assertEquals(listOf(read.regime.label), texts(shown(widgets, SizeF(180f, 60f)) { true }))

        // With the backend down the next sync has only the stored read: it redraws the widget, which keeps it, and retries.
        backend.shutdown()
        click(card, texts(card)[2])
        val retry = until { work.getWorkInfosForUniqueWork("ixrerio-regime-now").get().singleOrNull { it.id != sync.id } }
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(retry.id)
        until { work.getWorkInfoById(retry.id).get()!!.takeIf { it.runAttemptCount == 1 && it.state == WorkInfo.State.ENQUEUED } }
        assertEquals(texts(card), texts(shown(widgets) { true }))

        // The last widget removed ends the redraw.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(receiver))
        until { work.getWorkInfoById(redraw.id).get()!!.state.takeIf { it == WorkInfo.State.CANCELLED } }
    }

}

/** A case of its own, so in a process of its own: Glance keeps widget sessions process-wide, and one left by an earlier case can keep a later one from drawing. */
@RunWith(RobolectricTestRunner::class)
class WidgetNoReadJobsTest : WidgetCase() {
    @Test
    fun withNoReadAndTheBackendDownTheSyncRedrawsAndRetries() {
        backend.shutdown()
        val (work, widgets) = place()
        click(shown(widgets) { "No read yet" in texts(it) }, "No read yet")
        val sync = until { work.getWorkInfosForUniqueWork("ixrerio-regime-now").get().singleOrNull() }
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(sync.id)
        // Nothing read and nothing stored: the read is unavailable, the widget is redrawn as it was and the sync retries.
        until { work.getWorkInfoById(sync.id).get()!!.takeIf { it.runAttemptCount == 1 && it.state == WorkInfo.State.ENQUEUED } }
        assertEquals(listOf("PRISM", "No market read yet", "No read yet"), texts(shown(widgets) { true }))
    }
}

/** The widget drawn on a phone without a validated connection. */
@RunWith(RobolectricTestRunner::class)
class WidgetOfflineJobsTest : WidgetCase() {
    @Test
    fun offlineTheWidgetSaysSo() {
        val (_, widgets) = place(online = false)
        val card = shown(widgets) { true }
        assertEquals(listOf("PRISM", "No market read yet", "Offline · no read yet"), texts(card))
        // Screen readers hear the provenance row's read instead of its pieces.
        assertTrue("Offline, no read yet. Tap to refresh when the phone is back online." in descriptions(card))
    }
}

/** The stand-in backend, and the widget placed and read as a launcher does. */
abstract class WidgetCase {
    protected val backend = BackendStandIn()
    protected val app get() = ApplicationProvider.getApplicationContext<IxrerioApplication>()
    protected val receiver get() = ComponentName(app, PulseWidgetReceiver::class.java)
    protected lateinit var baseUrl: String

    @Before fun setUp() { baseUrl = backend.start() }
    @After fun tearDown() = backend.shutdown()

    /** Test work, an online phone (unless told), and widget 7 bound, enabled and updated as a launcher does. */
    protected fun place(online: Boolean = true): Pair<WorkManager, ShadowAppWidgetManager> {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build())
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            if (online) { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET); shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        widgets.addBoundWidget(7, AppWidgetProviderInfo().apply { provider = receiver })
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(receiver))
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(receiver).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        shadowOf(Looper.getMainLooper()).idle()
        return WorkManager.getInstance(app) to widgets
    }

    protected fun <T : Any> until(seconds: Int = 60, value: () -> T?): T {
        val end = System.nanoTime() + seconds * 1_000_000_000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            check(System.nanoTime() < end) { "not reached" }
            Thread.sleep(100)
        }
    }

    /** The widget's last views as a launcher draws them at [size] (the tall movers size unless told), once [ready]. */
    protected fun shown(widgets: ShadowAppWidgetManager, size: SizeF = SizeF(250f, 180f), ready: (View) -> Boolean): View = until {
        val info = ReflectionHelpers.getField<Map<Int, Any>>(widgets, "widgetInfos")[7]
        val views = info?.let { ReflectionHelpers.getField<RemoteViews?>(it, "lastRemoteViews") }
        views?.apply(app, FrameLayout(app), null, size)?.takeIf(ready)
    }

    protected fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun descriptions(v: View): List<String> =
        listOfNotNull(v.contentDescription?.toString()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { descriptions(g.getChildAt(it)) } } ?: emptyList())

    protected fun click(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v: View? = find(root) ?: error("\"$text\" not in ${texts(root)}")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        checkNotNull(v) { "\"$text\" is not clickable" }.performClick()
    }
}
