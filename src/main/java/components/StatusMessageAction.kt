package components

import androidx.compose.runtime.Composable
import widgets.EmptyMessage

/** A [title] over a [message], with an [action] under them ([EmptyMessage]). */
@Composable
fun StatusMessage(title: String, message: String, action: @Composable () -> Unit) =
    EmptyMessage(title, message, action = action)
