package app.host

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveable
import java.util.UUID

/*
 * The names that app/ui/ContentLambda2.kt gives NavHost's saved-state holding (navigation-compose's
 * `LocalOwnersProvider` lambda).
 */

/** `app.host.ContentHolder`: compose runtime's [SaveableStateHolder]. */
typealias ContentHolder = SaveableStateHolder

/**
 * `app.host.HoldContent(holder, content)`: [content] with its saved state held in [holder] under a key
 * of its own, kept across recreation (navigation-compose's private `SaveableStateProvider` keys it by an
 * id its view model keeps).
 */
@Composable
fun HoldContent(holder: ContentHolder, content: @Composable () -> Unit) {
    val key = rememberSaveable { UUID.randomUUID().toString() }
    holder.SaveableStateProvider(key, content)
}
