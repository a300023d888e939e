/*
 * Turns connectivity and reading timestamps into what the screens show about data freshness.
 * rememberConnectivity watches the default network through isConnected, and that flag feeds
 * resolveState or normalizeState, which rewrite an alert result into its offline form.
 * toReadingSaid sorts the last successful update into a ReadingState with an age text, and
 * ReadingAge draws that age in a status strip above the navigation bar.
 */
package app.main

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import app.format.describeAge
import app.quote.AlertResult
import app.quote.Cached
import app.quote.Live
import app.rewind.ReadingConverters
import app.ui.RoomTheme
import app.ui.SizeTokens
import app.ui.Spacing
import app.ui.TabularTextStyles
import com.ixrerio.world.design.ReadingText
import java.time.Duration
import java.time.Instant

val LocalDesign = ReadingText.OfflineModeLocal

// A strip with a cloud-off icon and the age of the given reading, kept clear of the
// navigation bar; the bottom inset is only taken when `enabled` is false.
@Composable
fun ReadingAge(instant: Instant, modifier: Modifier, enabled: Boolean) {
    // derivedStateOf reads now.value, so the text recomputes as the clock ticks; keying remember
    // on instant rebuilds it when a different reading is shown.
    val now = ReadingText.ClockLocal.current.now()
    val text by remember(instant) { derivedStateOf { describeAge(instant, now.value) } }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(RoomTheme.colors.statusBackground)
            .windowInsetsPadding(
                WindowInsets.navigationBars.only(
                    if (!enabled) WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom
                    else WindowInsetsSides.Horizontal
                )
            )
            .padding(horizontal = Spacing.screenEdge, vertical = Spacing.small)
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Outlined.CloudOff,
            contentDescription = null,
            modifier = Modifier.size(SizeTokens.iconSmall),
            tint = RoomTheme.colors.statusContent,
        )
        Text(
            text,
            modifier = Modifier.weight(1f),
            color = RoomTheme.colors.statusContent,
            style = TabularTextStyles.metaStyle,
        )
    }
}

// A live result that the offline form would change is reported as cached instead.
fun resolveState(result: AlertResult, connected: Boolean): AlertResult {
    // Only a Live result that asOffline would change becomes Cached, keeping its value, time and
    // text; every other result comes back unchanged.
    if (result is Live && ReadingText.asOffline(result, connected) != result) {
        return Cached(result.value, result.time, result.text)
    }
    return result
}

// Internet access that the system has also validated.
fun isConnected(capabilities: NetworkCapabilities?): Boolean =
    capabilities != null &&
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

fun toReadingSaid(hasInternet: Boolean, lastSuccessfulUpdate: Instant?, serverTime: Instant): ReadingSaid {
    // Null when nothing was ever fetched.
    val age   = lastSuccessfulUpdate?.let { describeAge(it, serverTime) }
    // The checks run in order, so no internet gives Offline even for a fresh update, while age is
    // still filled in.
    val state = when {
        !hasInternet                                       -> ReadingState.Offline
        lastSuccessfulUpdate == null                       -> ReadingState.NoRead
        // Older than the allowed age → held.
        Duration.between(lastSuccessfulUpdate, serverTime) > ReadingConverters.maxAge -> ReadingState.Held
        else                                               -> ReadingState.Live
    }
    return ReadingSaid(state, age)
}

// Whether the default network has validated internet access; starts out as connected.
@Composable
fun rememberConnectivity(): State<Boolean> {
    val context = LocalContext.current.applicationContext
    // Starts as true, so the UI shows connected until the first check; keyed on context, so a new
    // context restarts the watch.
    return produceState(initialValue = true, context) {
        // Without a connectivity service the value stays true.
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return@produceState
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                value = isConnected(networkCapabilities)
            }

            override fun onLost(network: Network) {
                value = false
            }
        }
        // The current state is read before the callback is registered, so the value is correct
        // before the first change comes in.
        value = isConnected(manager.getNetworkCapabilities(manager.activeNetwork))
        manager.registerDefaultNetworkCallback(callback)
        // The callback is unregistered when the caller leaves composition or the key changes.
        awaitDispose { manager.unregisterNetworkCallback(callback) }
    }
}

/**
 * Unlike resolveState, this returns asOffline's form of any result directly.
 */
fun normalizeState(result: AlertResult, connected: Boolean): AlertResult =
    ReadingText.asOffline(result, connected)
