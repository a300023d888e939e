package app.rules

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * [ParseValueCoroutine] as the effect body of [ThresholdField]: it rewrites the field's [text]
 * once it no longer parses to [value].
 */
@Suppress("UNCHECKED_CAST")
internal fun parseValueEffect(value: Double?, text: MutableState<String>): suspend CoroutineScope.() -> Unit =
    ParseValueCoroutine(value, text, null) as suspend CoroutineScope.() -> Unit
