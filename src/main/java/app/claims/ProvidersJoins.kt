package app.claims

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import app.dashboard.ProviderReadiness
import app.export.WatchRowComposables
import app.quote.Unavailable
import app.ui.Spacing
import app.ui.compose
import app.watch.WatchState
import com.ixrerio.world.design.FreshnessStamp

/** The providers' third body (ProvidersContent's other kinds): the watch list's reading and its age, with a retry when it could not be read. */
@Suppress("UNUSED_PARAMETER")
fun WatchRowComposables.content(state: WatchState?, onRetry: () -> Unit, composer: Composer, changed: Int) = compose(composer) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.xxs)) {
        FreshnessStamp(state)
        if (state == null || state is Unavailable) TextButton(onClick = onRetry) { Text("Retry") }
    }
}

/** Whether the provider is set up ([ProviderReadiness.configured]), as the providers' count reads it. */
val ProviderReadiness.flag: Boolean get() = configured
